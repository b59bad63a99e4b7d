/*
 * Page of doctor comments that reuses the ScmyCommentsListEle entry type.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDoctorCommentsListData extends ScmyPageData {

    public ArrayList<ScmyCommentsListEle> eles;
}
