package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.entity.request.ScmyReqBase;

public interface RequestProvider {

    /**
     * Supplies the ScmyReqBase to use.
     */
    ScmyReqBase getRequest();
}
