/*
 * Shows the signed-in user's advice comments in a refreshable list driven by
 * BaseRefreshListFragment. createRequest builds a request tied to the current user id, and
 * loadData sends that same object through ApiClient with this fragment as the callback. onSelected
 * either fills the list and stores the server total, or shows a no-messages text when the list is
 * empty; onCleared shows a retry text. Tapping a row opens that comment's detail screen.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtavo.ixtavo.activity.ScmyAdviceCommentDetailActivity;
import com.ixtavo.ixtavo.adapter.MineAdviceCommentAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonMineCommentList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyMineAdviceCommentList;
import com.ixtavo.ixtavo.entity.response.ScmyMineAdviceCommentListEles;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class AdviceCommentListFragment extends BaseRefreshListFragment {
    ReqJsonMineCommentList commentRequest;
    MineAdviceCommentAdapter commentAdapter;

    @Override
    public ScmyReqPageBase createRequest() {
        // The request is kept in a field because loadData sends this object, so createRequest must
        // run before loadData.
        commentRequest = new ReqJsonMineCommentList();
        commentRequest.commentUserId = ScmyCoreUtils.getUserId();
        return commentRequest;
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listAdviceComments(this, commentRequest);
    }

    @Override
    public void onSelected(String response) {
        ScmyMineAdviceCommentList rsp = com.alibaba.fastjson.JSON.parseObject(response, ScmyMineAdviceCommentList.class);
        // A response with 0 elements, such as for a user who has never commented, shows the
        // no-messages text instead of an empty list.
        if (!hasComments(rsp)) {
            showFailure("抱歉,暂无相关留言");
            stopRefreshOrLoadMore();
        } else {
            showContent();
            styleListView(getListView());
            // The adapter is built only on the first non-empty response. Later responses hand
            // their list to the same adapter, so commentAdapter and the list's adapter are one
            // object.
            if (getListView().getAdapter() == null) {
                commentAdapter = new MineAdviceCommentAdapter(this, rsp);
                getListView().setAdapter(commentAdapter);
            } else {
                commentAdapter.setCommentList(rsp);
            }
            ((MineAdviceCommentAdapter) getListView().getAdapter()).notifyDataSetChanged();
            stopRefreshOrLoadMore();
            totalCount = rsp.data.total;
        }
    }

    public boolean hasComments(ScmyMineAdviceCommentList response) {
        return response.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    private void styleListView(ListView listView) {
        listView.setDivider(new ColorDrawable(0xFFF7F7F7));
        listView.setDividerHeight(ScmyCoreUtils.dpToPx(getActivity(), 10.0F));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ScmyAdviceCommentDetailActivity.class);
        // contentId is the comment's id, whose replies the details screen lists.
        intent.putExtra("replyFloorId", ((ScmyMineAdviceCommentListEles) commentAdapter.getItem(position)).contentId);
        startActivity(intent);
    }

}
