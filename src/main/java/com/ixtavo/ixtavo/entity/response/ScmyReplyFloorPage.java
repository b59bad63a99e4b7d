/*
 * One page of floor replies with navigation fields (pre, next, first, last) and page flags,
 * holding its entries in list.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyReplyFloorPage {

    public int pre;
    public int next;
    public int total;
    public int pageSize;
    public int pageNo;
    public int last;
    public int first;
    public boolean empty;
    public boolean firstPage;
    public int index;
    public boolean lastPage;
    public ArrayList<ScmyReplyFloorPageEle> list;

}
