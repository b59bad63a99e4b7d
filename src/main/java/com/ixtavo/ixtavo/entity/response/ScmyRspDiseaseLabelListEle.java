/*
 * One disease label entry; keyword is kept as an untyped Object.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDiseaseLabelListEle {

    public int id;
    public String name;
    public String diseaseLabel;
    public Object keyword;

}
