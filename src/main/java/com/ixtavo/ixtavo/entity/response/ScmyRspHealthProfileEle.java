/*
 * Holds one profile entry. birthday is a String beside a separate int age, and nothing here keeps
 * the two consistent.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHealthProfileEle {

    public int age;
    public String birthday;
    public long createTime;
    public int id;
    public String medicalHistory;
    public String mobile;
    public String name;
    public int patientRelation;
    public String photos;
    public int sex;
    public int status;
    public String symptom;
    public int userId;

}
