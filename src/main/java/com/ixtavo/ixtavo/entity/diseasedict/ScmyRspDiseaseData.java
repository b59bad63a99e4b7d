/*
 * One disease entry inside the grouped lists of the dictionary response; keyword is untyped.
 */
package com.ixtavo.ixtavo.entity.diseasedict;

public class ScmyRspDiseaseData {
    public long id;
    public int status;
    public int sorts;
    public long createTime;
    public String name;
    public String letter;
    public Object keyword;

}
