/*
 * Drives a pull-to-refresh list whose paging grows one request's page size instead of asking for
 * the next page. loadData builds the request once through createRequest, and subclasses extend it
 * to send that request. onRefresh resets the page size and onLoadMore enlarges it, then both
 * reload. loadMode records which gesture started the load, so stopRefreshOrLoadMore ends the
 * matching animation. onRefresh and onLoadMore dereference request, so loadData must already have
 * created it.
 */
package com.ixtavo.ixtavo.fragment;

import com.andview.refreshview.XRefreshView;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

public abstract class BaseRefreshListFragment extends RefreshListFragment
        implements XRefreshView.XRefreshViewListener {

    private ScmyReqPageBase request;
    public static final String MODE_REFRESH = "refresh";
    public static final String MODE_LOAD = "load";
    /**
     * Starts empty, so until a gesture sets it, stopRefreshOrLoadMore takes the load-more branch.
     */
    private String loadMode = "";
    /**
     * onLoadMore compares the page size against this total.
     */
    public int totalCount;

    @Override
    public void loadData() {
        if (request == null) {
            request = createRequest();
        }
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return true;
    }

    @Override
    public XRefreshView.XRefreshViewListener createRefreshListener() {
        return this;
    }

    @Override
    public void stopRefreshOrLoadMore() {
        if (getLoadMode().equals(MODE_REFRESH)) {
            getRefreshView().restoreLastRefreshTime(getRefreshView().getLastRefreshTime());
            // Clears a load-complete mark left by onLoadMore, because a refresh shrinks the page
            // size back to 10.
            getRefreshView().setLoadComplete(false);
            getRefreshView().stopRefresh();
        } else {
            getRefreshView().stopLoadMore();
        }
    }

    // Refresh: reset the page size and reload
    @Override
    public void onRefresh() {
        loadMode = MODE_REFRESH;
        request.pageSize = 10;
        loadData();
    }

    // Load more: grow the page size until it reaches the total count
    @Override
    public void onLoadMore(boolean isSilence) {
        loadMode = MODE_LOAD;
        // Example with totalCount 25: the page size goes 10 to 20, then 20 to 30, and at 30 the
        // list is marked complete.
        if (request.pageSize < totalCount) {
            // Still have some data to be load, so append them to bottom
            request.pageSize += 10;
            loadData();
        } else {
            // All data loaded, mark loading as complete
            getRefreshView().setLoadComplete(true);
        }

    }

    @Override
    public void onRelease(float v) {

    }

    @Override
    public void onHeaderMove(double v, int i) {

    }

    public String getLoadMode() {
        return loadMode;
    }
}
