/*
 * Page of advice comment entries with inherited paging counters.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyMineAdviceCommentListData extends ScmyPageData {
    public ArrayList<ScmyMineAdviceCommentListEles> eles;
}
