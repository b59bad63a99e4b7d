package com.ixtavo.ixtavo.fragment;

import com.andview.refreshview.XRefreshView;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

/**
 * Base class for lists without paging. Both pull gestures are off, there is no refresh listener,
 * and loadData and stopRefreshOrLoadMore do nothing.
 */
public abstract class BaseRefreshFragment extends RefreshListFragment {

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return false;
    }

    @Override
    public XRefreshView.XRefreshViewListener createRefreshListener() {
        return null;
    }

    @Override
    public void stopRefreshOrLoadMore() {

    }

    @Override
    public void loadData() {

    }
}
