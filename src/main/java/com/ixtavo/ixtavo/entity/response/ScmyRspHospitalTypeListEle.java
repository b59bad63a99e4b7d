/*
 * Holds one hospital type with an id, a name, a description and an int status.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalTypeListEle {

    public long createTime;
    public String name;
    public int id;
    public String description;//简介
    public int status;

}
