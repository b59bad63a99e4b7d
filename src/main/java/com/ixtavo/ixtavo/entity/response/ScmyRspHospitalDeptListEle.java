/*
 * Holds one doctor row with its hospital and department fields, shaped like ScmyRspDoctorsListEle
 * but with some types differing.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalDeptListEle {

    public String hosLevel;
    public String shanchang;
    public int sex;
    public String deptName;
    /**
     * hosId and deptId are boxed Integers, so unlike the int id they can be null, and unboxing a
     * null throws NullPointerException.
     */
    public Integer hosId;
    public String name;
    public String hosLogourl;
    public double distance;
    public String prof;
    public String hosPhone;
    public int id;
    public int groupByCount;
    public String hoslnglat;
    public Object label;
    public Integer deptId;
    public String hosAddress;
    public String hosRegStrategy;
    public String hosName;

}
