/*
 * Response wrapping one page of class room entries.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspClassRoomList extends ScmyRspBase {

    public ScmyRspClassRoomListData data;


}
