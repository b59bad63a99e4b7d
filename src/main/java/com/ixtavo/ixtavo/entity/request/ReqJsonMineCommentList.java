package com.ixtavo.ixtavo.entity.request;

/**
 * Paging starts from the ScmyReqPageBase defaults: page 1, 10 per page.
 */
public class ReqJsonMineCommentList extends ScmyReqPageBase {
//    pageNo: 当前第几页
//    pageSize: 页面大小
//    commentUserId: 评论人 Id
//    os: 客户端参数
//    osVersion: 客户端参数
//    appVersion: 客户端参数
//    deviceId: 客户端参数
//    appkey: 客户端参数
//    lnglat: 客户端参数
//    timestamp: 客户端参数
//    sign: 客户端参数

    public long commentUserId;

}
