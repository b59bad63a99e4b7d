/*
 * Shows a paged, refreshable list of replies under one comment floor, using
 * BaseRefreshListFragment. createRequest reads the floor id from the launching intent into a
 * stored request, and loadData sends that request through ApiClient.listReplies. onSelected parses
 * the reply and either shows an empty-state message or creates or refills a DoctorCommentsAdapter.
 * Tapping a row does nothing.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.adapter.DoctorCommentsAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonReplyList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorCommentsList;
import com.ixtavo.ixtavo.network.ApiClient;

public class DoctorCommentsListFragment extends BaseRefreshListFragment {

    ScmyRspDoctorCommentsList response;
    ReqJsonReplyList request;
    private DoctorCommentsAdapter adapter;

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listReplies(this, request);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        request = new ReqJsonReplyList();
        // The floor id comes from the host activity's intent and falls back to 0 when the extra is
        // absent.
        request.replyFloorId = getActivity().getIntent().getIntExtra("replyFloorId", 0);
        return request;
    }

    @Override
    public void onSelected(String msg) {
        response = JSON.parseObject(msg, ScmyRspDoctorCommentsList.class);
        // An empty element list is treated as no replies and only shows the message.
        if (!hasData(response)) {
            showFailure("抱歉,暂无相关留言");
        } else {
            showContent();
            // The adapter is created on the first reply with data; later pages or refreshes
            // replace its list through setCommentList.
            if (adapter == null) {
                adapter = new DoctorCommentsAdapter(response, this, 1);
                getListView().setAdapter(adapter);
            } else {
                adapter.setCommentList(response);
            }
            stopRefreshOrLoadMore();
            // The server's total is kept in the inherited totalCount field.
            totalCount = response.data.total;
        }
    }

    private boolean hasData(ScmyRspDoctorCommentsList response) {
        return (response.data.eles.size() > 0);
    }

    @Override
    public void onCleared() {
        showFailure("请求失败,请重试");
        stopRefreshOrLoadMore();
    }

    /**
     * Row taps are intentionally left without an action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
