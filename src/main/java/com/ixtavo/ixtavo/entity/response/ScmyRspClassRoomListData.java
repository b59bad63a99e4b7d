/*
 * Page of class room entries with inherited paging counters.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspClassRoomListData extends ScmyPageData {
    public ArrayList<ScmyRspClassRoomListEle> eles;
}
