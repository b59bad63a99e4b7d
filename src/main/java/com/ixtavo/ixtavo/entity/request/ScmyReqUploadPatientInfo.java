/*
 * Patient record upload; boxed fields left unset stay null, while status starts at 1 on every new
 * object.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqUploadPatientInfo extends ScmyReqBase {
    //上传患者资料

    public String birthday;

    public Integer age;
    public Integer id;
    public String medicalHistory;
    public String mobile;
    public String name;
    public Integer sex;
    public String symptom;
    public Long userId;
    public Integer status = 1;
    public Integer patientRelation;
    public  String photos;

}
