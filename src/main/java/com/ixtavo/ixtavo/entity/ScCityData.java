/*
 * Plain public-field holder for one city entry: several codes, a name and pinyin.
 */
package com.ixtavo.ixtavo.entity;

public class ScCityData {
    public String code;
    public String hotcode;
    public String name;
    public String pinyin;
    public String supercode;
}
