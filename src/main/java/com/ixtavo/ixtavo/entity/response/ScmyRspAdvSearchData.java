/*
 * Search results split into four lists: doctors, hospitals, departments and diseases.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspAdvSearchData {

    public ArrayList<ScmyRspDocList> docList;
    public ArrayList<ScmyRspHosList> hosList;

    public ArrayList<ScmyRspDeptList> deptList;
    public ArrayList<ScmyRspDiseList> diseList;

}
