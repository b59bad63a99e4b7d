/*
 * Paged request that selects the replies of one floor by replyFloorId.
 */
package com.ixtavo.ixtavo.entity.request;

public class ReqJsonReplyList extends ScmyReqPageBase {
    public int replyFloorId;
}
