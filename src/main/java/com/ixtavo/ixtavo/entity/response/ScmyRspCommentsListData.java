/*
 * Page of comment entries with inherited paging counters.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspCommentsListData extends ScmyPageData {
    public ArrayList<ScmyCommentsListEle> eles;
}
