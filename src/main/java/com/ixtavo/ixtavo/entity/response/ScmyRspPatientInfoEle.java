/*
 * Fields of one patient entry; sex, patientRelation and status are int codes, while birthday and
 * photos arrive as strings and createTime as a long.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspPatientInfoEle {
    public int id;
    public int userId;
    public String name;
    public int sex;
    public String mobile;
    public int patientRelation;
    public String medicalHistory;
    public int status;
    public int age;
    public String symptom;
    public String birthday;
    public long createTime;
    public String photos;
}
