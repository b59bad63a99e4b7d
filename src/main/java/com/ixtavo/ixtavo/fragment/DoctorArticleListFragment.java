/*
 * Shows a doctor's articles in the refreshable list this class inherits from
 * BaseRefreshListFragment. createRequest builds the request, and loadData sends it through
 * ApiClient with this fragment as the result listener. onSelected parses the JSON reply. An empty
 * reply shows a "no articles" message; otherwise the adapter is created on the first reply and
 * refilled on later ones, and the server total is stored. onCleared shows a retry message and
 * stops the spinner.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixtavo.ixtavo.adapter.ClassRoomAdapter2;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorArticle;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class DoctorArticleListFragment extends BaseRefreshListFragment {
ScmyReqDoctorArticle request;
    private ScmyRspClassRoomList response;//获取返回的一个包

    private ClassRoomAdapter2 adapter;

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listArticles(this,request);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        request = new ScmyReqDoctorArticle();
        request.type = 3;
        // The doctor id comes from the host activity's intent extra "docId" and falls back to 0
        // when the extra is absent.
        request.docId = getActivity().getIntent().getLongExtra("docId", 0);
        return request;
    }

    @Override
    public void onSelected(String result) {
        response = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspClassRoomList.class);


        if (!hasArticles(response)) {
            showFailure("抱歉,暂无相应文章");
        } else {
            showContent();
            // The adapter field is set only on this branch. Later replies reuse that same adapter
            // through setClassRoomList instead of replacing it.
            if (getListView().getAdapter() == null) {
                adapter = new ClassRoomAdapter2(this, response, true);
                getListView().setAdapter(adapter);
            } else {
                adapter.setClassRoomList(response);
            }
            stopRefreshOrLoadMore();//取消等待菊花
            // The server's total is written into the inherited totalCount, so the base class can
            // see how many items exist across all pages.
            totalCount = response.data.total;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private boolean hasArticles(ScmyRspClassRoomList response) {
        return response.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();//取消等待菊花
    }

    private void setListPadding() {
        int padding = ScmyCoreUtils.dpToPx(getActivity(), 10);
        getListView().setPadding(padding, 0, padding, 0);
    }
}
