/*
 * Search request carrying a single keyword plus the shared client fields.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqAdvSearch extends ScmyReqBase {
        public String keyword;
}

//keyword: 检索条件
