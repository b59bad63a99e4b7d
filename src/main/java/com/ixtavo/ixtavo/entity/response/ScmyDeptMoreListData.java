/*
 * Page of department entries, with paging counters inherited from ScmyPageData.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyDeptMoreListData extends ScmyPageData {
    public ArrayList<ScmyRspDeptList> eles;
}
