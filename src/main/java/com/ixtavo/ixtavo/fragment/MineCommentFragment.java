/*
 * Lists the comments the logged-in user has left for doctors and opens a doctor's detail page when
 * one is tapped. createRequest builds a request carrying the current user id, and loadData sends
 * it with this fragment as the callback. onSelected or onCleared then updates the list, the empty
 * or failure message and the refresh indicators. The adapter is created on the first non-empty
 * result and reused afterwards.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.adapter.MineDoctorCommentAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonMineCommentList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyMineDoctorsCommentList;
import com.ixtavo.ixtavo.entity.response.ScmyMineDoctorsCommentListEles;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class MineCommentFragment  extends BaseRefreshListFragment {

    /**
     * Kept from createRequest, so each loadData call resends the same request object.
     */
    ReqJsonMineCommentList request;
    MineDoctorCommentAdapter adapter;

    @Override
    public ScmyReqPageBase createRequest() {
        request = new ReqJsonMineCommentList();
        request.commentUserId = ScmyCoreUtils.getUserId();
        return request;
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listDoctorComments(this, request);
    }

    @Override
    public void onSelected(String data) {

        // Parses the JSON reply; an empty element list shows a no-comments message instead of the
        // list.
        ScmyMineDoctorsCommentList result = JSON.parseObject(data, ScmyMineDoctorsCommentList.class);
        if (!hasComments(result)){
            showFailure("抱歉,暂无相关留言");
        }else {
            showContent();
            setupDivider(getListView());
            // The first result creates the adapter; later results go into the existing adapter
            // through updateComments.
            if (getListView().getAdapter() == null) {
                adapter = new MineDoctorCommentAdapter(this,result);
                getListView().setAdapter(adapter);
            } else {
                adapter.updateComments(result);
            }
            stopRefreshOrLoadMore();
            totalCount = result.data.total;
        }
    }


    public boolean hasComments(ScmyMineDoctorsCommentList result){
        return result.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("请求失败,请重试");
        // The pull indicators are also stopped after a failed request.
        stopRefreshOrLoadMore();
    }

    /**
     * Sets a 10dp gap between rows, drawn in a fixed opaque ARGB color.
     */
    private void setupDivider(ListView listView) {
        listView.setDivider(new ColorDrawable(0xfff7f7f7));
        listView.setDividerHeight(ScmyCoreUtils.dpToPx(getActivity(), 10));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ScmyDoctorsInfoDetailsActivity.class);
        // docId is the row id the adapter reports for the position, while hospital and department
        // are read from the clicked element itself.
        intent.putExtra("docId", id);
        intent.putExtra("hosName", ((ScmyMineDoctorsCommentListEles)parent.getItemAtPosition(position)).hospital);
        intent.putExtra("deptName", ((ScmyMineDoctorsCommentListEles)parent.getItemAtPosition(position)).department);
        startActivity(intent);
    }
}
