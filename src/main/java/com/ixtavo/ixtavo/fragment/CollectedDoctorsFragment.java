/*
 * Lists the doctors the current user has collected, using the paging and refresh behaviour of
 * BaseRefreshListFragment. createRequest builds a request keyed by the user id and keeps it in a
 * field, which loadData hands to ApiClient.listCollects. Replies arrive in onSelected. It either
 * shows an empty-state message, or stores the total and elements through ScmyCoreUtils and creates
 * or refills the adapter. Tapping a row opens the doctor detail screen with that row's
 * identifiers.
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
import com.ixtavo.ixtavo.adapter.DoctorCollectAdapter;
import com.ixtavo.ixtavo.entity.ScmyRspCollectEle;
import com.ixtavo.ixtavo.entity.request.ScmyReqCollectList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspCollectList;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class CollectedDoctorsFragment extends BaseRefreshListFragment {

    private ScmyReqCollectList request;
    private DoctorCollectAdapter adapter;

    @Override
    public ScmyReqPageBase createRequest() {
        // Kept in a field because loadData sends this same object, so createRequest must have run
        // before loadData.
        request = new ScmyReqCollectList();
        request.userId = ScmyCoreUtils.getUserId();
        return request;
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listCollects(this, request);
    }

    @Override
    public void onSelected(String msg) {
        ScmyRspCollectList response = JSON.parseObject(msg, ScmyRspCollectList.class);
        // A reply whose element list is empty counts as no data and only shows the message.
        if (!hasData(response)) {
            showFailure("抱歉,暂无相应医生");
        } else {
            showContent();
            ScmyCoreUtils.setDoctorsCollectCount(response.data.total);
            ScmyCoreUtils.saveEntity(response.data.eles);
            // The first successful reply creates the adapter and styles the list. Later replies,
            // such as a refresh or a further page, hand the new response to the existing adapter.
            if (adapter == null) {
                adapter = new DoctorCollectAdapter(response, this);
                initList();
                getListView().setAdapter(adapter);
            } else {
                adapter.setCollectList(response);
            }
            stopRefreshOrLoadMore();
            // The server's total is kept in the inherited totalCount field.
            totalCount = response.data.total;
        }
    }

    private boolean hasData(ScmyRspCollectList response) {
        return (response.data.eles.size() > 0);
    }

    @Override
    public void onCleared() {
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("test", "did: " + id);
        Intent intent = new Intent(getActivity(), ScmyDoctorsInfoDetailsActivity.class);
        // The row is fetched from the parent's adapter by position; the id argument is only
        // logged.
        ScmyRspCollectEle ele = (ScmyRspCollectEle) parent.getAdapter().getItem(position);
        intent.putExtra("docId", ele.docId);
        intent.putExtra("hosName", ele.hosName);
        intent.putExtra("deptName", ele.deptName);
        startActivity(intent);
    }

    /**
     * Runs once, just before the adapter is first attached, to set the divider drawable and
     * match-parent sizing.
     */
    private void initList() {
        getListView().setDivider(getActivity().getResources().getDrawable(R.drawable.item_divider));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        getListView().setLayoutParams(params);
    }
}
