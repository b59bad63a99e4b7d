/*
 * Doctor search entry with the doctor's own fields and hospital details; groupByCount, distance
 * and hosRegStrategy are untyped Objects, and hoslnglat is a plain String.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDocList extends ScmyMultiLayout {

    public int id;
    public int hosId;
    public int deptId;
    public String deptName;
    public String prof;
    public String name;
    public int sex;
    public String shanchang;
    public String avatar;
    public String label;
    public String hosName;
    public String hosLevel;
    public String hosLogourl;
    public String hosAddress;
    public String hosPhone;

    public Object groupByCount;
    public Object distance;
    public Object hosRegStrategy;
    public String hoslnglat;

}
