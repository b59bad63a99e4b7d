/*
 * Disease search entry with its name and its doctor and hospital counts.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDiseList extends ScmyMultiLayout {
    public int diseaseId;
    public String diseaseName;
    public int doc_count;
    public int hos_count;

}
