package com.ixtavo.ixtavo.entity.request;

public class ScmyReqHasRead extends ScmyReqBase {
    /**
     * userId is long but busyId is int, so ids above int range don't fit busyId.
     */
    public long userId;
    public int type;
    public int busyId;
//    userId: 当前用户ID
//    type: 消息类型ID
//    busyId: 文章ID
}
