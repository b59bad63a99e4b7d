/*
 * Response wrapping the grouped results of an advanced search.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspAdvSearch extends ScmyRspBase {
    public ScmyRspAdvSearchData data;
}
