/*
 * System message reply: data is one page of messages, with paging fields inherited from
 * ScmyRspPageData and each message giving id, title, content, status and createTime.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspSysMsg extends ScmyRspBase {
    public ScmyRspSysMsgData data;


    public static class ScmyRspSysMsgData extends ScmyRspPageData {
        public ArrayList<ScmyRspSysMsgEle> eles;


        public static class ScmyRspSysMsgEle {
            public int msgId;
            public String title;
            public String content;
            public int status;
            public long createTime;
        }
    }
}
