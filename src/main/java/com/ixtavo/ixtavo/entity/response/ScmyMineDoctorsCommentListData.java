/*
 * Page of doctor comment entries with inherited paging counters.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyMineDoctorsCommentListData extends ScmyPageData {
    public ArrayList<ScmyMineDoctorsCommentListEles> eles;
}
