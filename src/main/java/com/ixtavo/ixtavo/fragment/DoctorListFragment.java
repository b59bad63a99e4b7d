/*
 * Shows a pull-to-refresh list of doctors whose query comes from the hosting activity.
 * createRequest fetches the request object from the activity, which must implement
 * RequestProvider. loadData sends it through ApiClient with this fragment as the callback, and
 * onSelected or onCleared receive the outcome. The first non-empty response builds the adapter and
 * styles the list view, and later responses swap their data into that same adapter. Tapping a row
 * opens the doctor details screen with that row's id, hospital and department.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.adapter.DoctorListAdapter;
import com.ixtavo.ixtavo.callback.RequestProvider;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorsList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorsListEle;
import com.ixtavo.ixtavo.network.ApiClient;

public class DoctorListFragment extends BaseRefreshListFragment {
    //if this refresh button will be shown when get response.
    private boolean refreshEnabled = true;
    //if the loading more button will be shown when get response.
    private boolean loadMoreEnabled = true;

    /**
     * Both flags reach the base class only through isPullRefreshEnabled and isPullLoadEnabled, so
     * a change takes effect the next time the base class calls those.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Set only in createRequest; loadData sends whatever it holds, so it stays null until
     * createRequest has run.
     */
    private ScmyReqDocList docListRequest;
    private DoctorListAdapter adapter;
    private ScmyRspDoctorsList docList;

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listDoctorsByMajor(this, docListRequest);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        docListRequest = (ScmyReqDocList) ((RequestProvider) getActivity()).getRequest();
        return docListRequest;
    }

    @Override
    public void onSelected(String responseJson) {
        docList = JSON.parseObject(responseJson, ScmyRspDoctorsList.class);
        // An empty eles list shows the no-results message and returns; only the non-empty path
        // calls stopRefreshOrLoadMore and updates totalCount.
        if (!hasDoctors(docList)) {
            showFailure("搜索无结果");
        } else {
            showContent();
            // The adapter is created once, so the divider and layout setup run only on the first
            // non-empty response; later refreshes or pages just replace its data.
            if(adapter == null) {
                adapter = new DoctorListAdapter(docList, this);
                setupListView();
                getListView().setAdapter(adapter);
            } else {
                adapter.setDoctorList(docList);
            }
            stopRefreshOrLoadMore();
            // The server-reported total is stored in the base class's totalCount field.
            totalCount = docList.data.total;
        }
    }

    private boolean hasDoctors(ScmyRspDoctorsList docList) {
        // Assumes data and eles are non-null in every parsed response.
        return docList.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("请求失败,请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("test", "did: " + id);
        // The id given by the adapter for the row is passed as a long docId extra.
        Intent docInfoIntent = new Intent(getActivity(), ScmyDoctorsInfoDetailsActivity.class);
        docInfoIntent.putExtra("docId", id);//传递医生id
        // The item at the clicked position supplies the hospital and department names, so the
        // adapter's items must be ScmyRspDoctorsListEle instances.
        docInfoIntent.putExtra("hosName", ((ScmyRspDoctorsListEle) parent.getAdapter().getItem(position)).hosName);//传递医院名称
        docInfoIntent.putExtra("deptName", ((ScmyRspDoctorsListEle) parent.getAdapter().getItem(position)).deptName);//传递医部门名称
        startActivity(docInfoIntent);
    }

    private void setupListView() {
        getListView().setDivider(getActivity().getResources().getDrawable(R.drawable.item_divider));
        // The list fills its parent in both directions.
        LinearLayout.LayoutParams lpListView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); //width, height
        getListView().setLayoutParams(lpListView);
    }

}
