/*
 * Response wrapping the user's collect list data.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspCollectList extends ScmyRspBase {
   public ScmyRspCollectListData data;
}
