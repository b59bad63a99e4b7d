package com.ixtavo.ixtavo.entity.request;

/**
 * Every filter is a String, even sortByDistance; filters left unset stay null.
 */
public class ReqJsonHospitalList extends ScmyReqPageBase {
    public String areaId;
    //areaId: 区域ID
    public String type;
    //type: 医院等级
    public String label;

    public String sortByDistance;
    //sortByDistance: 按距离排序
    public String name;
    // name: 医院名称

}
