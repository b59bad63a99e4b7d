/*
 * Base for list screens hosted in an XRefreshView. It reuses BaseLayoutFragment's inflation of a
 * fixed list layout, then finds the refresh view, list and failure panel, applies the pull-refresh
 * and pull-load switches, and makes itself the list's item click listener. Subclasses supply the
 * data side: loadData runs on every onStart, and showContent and showFailure switch the refresh
 * view and the failure panel against each other. createRequest and stopRefreshOrLoadMore are left
 * for subclasses to build page requests and end a pull.
 */
package com.ixtavo.ixtavo.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;

public abstract class RefreshListFragment extends BaseLayoutFragment implements AdapterView.OnItemClickListener, SelectionListener {
    private XRefreshView refreshView;
    private ListView listView;
    private RelativeLayout failureLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_list;
    }

    public abstract boolean isPullRefreshEnabled();
    public abstract boolean isPullLoadEnabled();

    public XRefreshView getRefreshView() {
        return refreshView;
    }

    public ListView getListView() {
        return listView;
    }

    public RelativeLayout getFailureLayout() {
        return failureLayout;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates scmy_fragment_sub_content_list via getLayoutRes, and the lookups
        // below depend on ids in that layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            refreshView = (XRefreshView) rootView.findViewById(R.id.x_refresh_view);
            failureLayout = (RelativeLayout) rootView.findViewById(R.id.rl_load_failure);

            refreshView.setPullRefreshEnable(isPullRefreshEnabled());
            refreshView.setPullLoadEnable(isPullLoadEnabled());

            // A listener is requested only when at least one pull mode is on, so with both off
            // createRefreshListener is never called.
            if(isPullRefreshEnabled() || isPullLoadEnabled())
                refreshView.setXRefreshViewListener(createRefreshListener());

            // The list is looked up inside the refresh view, so lv_common has to be nested within
            // x_refresh_view.
            listView = (ListView) refreshView.findViewById(R.id.lv_common);
            listView.setOnItemClickListener(this);

            // Pinned time is given in milliseconds.
            refreshView.setPinnedTime(1000);
        }

        return rootView;
    }

    /**
     * Hides the whole list area and shows msg in the failure panel; it needs onCreateView to have
     * run, or the fields are null.
     */
    public void showFailure(String msg) {
        refreshView.setVisibility(View.GONE);
        failureLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) failureLayout.findViewById(R.id.tv_load_failure);
        textView.setText(msg);
    }

    public void showContent() {
        refreshView.setVisibility(View.VISIBLE);
        failureLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart(){
        super.onStart();

        // Reloading on each start refreshes the list whenever the screen becomes visible again.
        loadData();
    }

    public abstract void loadData();
    public abstract ScmyReqPageBase createRequest();
    public abstract XRefreshView.XRefreshViewListener createRefreshListener();
    public abstract void stopRefreshOrLoadMore();
}
