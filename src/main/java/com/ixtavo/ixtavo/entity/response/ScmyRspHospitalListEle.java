/*
 * Holds one hospital entry in which every field except id and createTime is a String, including
 * areaId, distance and sorts, so numeric use needs parsing.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalListEle {

    public String status;
    public String logourl;
    public long createTime;
    public String phone;
    public String areaId;
    public String traffic;
    public String address;
    public String lnglat;
    public String type;
    public String name;
    public int id;
    public String keyword;
    public String detail;
    public String level;
    public String intro;
    public String distance;
    public String regStrategy;
    public String sorts;

}
