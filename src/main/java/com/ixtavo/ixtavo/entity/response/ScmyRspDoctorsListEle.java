/*
 * Holds one doctor row in a list, carrying the doctor's fields plus those of its hospital and
 * department under hos- and dept- prefixed names.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDoctorsListEle {

    public String hosLogourl;
    public int id;
    public String name;
    public Object groupByCount;
    public int hosId;
    public int sex;
    public String prof;
    public int deptId;
    public String deptName;
    public String avatar;
    public String hoslnglat;
    public String hosName;
    public String hosPhone;
    public Object hosRegStrategy;
    public String hosAddress;
    public Object label;
    public String hosLevel;
    /**
     * A primitive double, so an unset distance reads 0.0.
     */
    public double distance;
    public String shanchang;

}
