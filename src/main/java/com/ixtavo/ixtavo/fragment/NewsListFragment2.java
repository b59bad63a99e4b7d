/*
 * Shows a paged, refreshable list of news items, using BaseRefreshListFragment. createRequest
 * builds a stored news request, and loadData sends it through ApiClient.listNews. onSelected
 * parses the reply into a ClassRoomAdapter, or shows an empty-state message. Tapping a row opens
 * ScmyNewsWebActivity with the item's title, content URL and id.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.activity.ScmyNewsWebActivity;
import com.ixtavo.ixtavo.adapter.ClassRoomAdapter;
import com.ixtavo.ixtavo.entity.request.ScmyReqNewsList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomListEle;
import com.ixtavo.ixtavo.network.ApiClient;

public class NewsListFragment2 extends BaseRefreshListFragment {

    private ClassRoomAdapter adapter;
    private ScmyReqNewsList request;

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listNews(this, request);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        request = new ScmyReqNewsList();
        // Only the type field is set here, with the value 2.
        request.type = 2;
        return request;
    }

    @Override
    public void onSelected(String msg) {
        ScmyRspClassRoomList response = JSON.parseObject(msg, ScmyRspClassRoomList.class);
        // An empty element list is treated as no data and only shows the message.
        if (!hasData(response)) {
            showFailure("抱歉,暂无相关信息");
        } else {
            showContent();
            // The adapter is created the first time the list has none; after that, new pages or
            // refreshes go to the existing adapter through setData.
            if (getListView().getAdapter() == null) {
                adapter = new ClassRoomAdapter(this, response);
                getListView().setAdapter(adapter);
            } else {
                adapter.setData(response);
            }
            stopRefreshOrLoadMore();
            // The server's total is kept in the inherited totalCount field.
            totalCount = response.data.total;
        }
    }

    public boolean hasData(ScmyRspClassRoomList response) {
        return (response.data.eles.size() > 0);
    }

    @Override
    public void onCleared() {
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the fragment's own adapter by the clicked position.
        ScmyRspClassRoomListEle ele = (ScmyRspClassRoomListEle) adapter.getItem(position);

        Intent intent = new Intent(getActivity(), ScmyNewsWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", ele.title);
        bundle.putString("url", ele.contentUrl);
        // The item id goes in as a long under "busyId", the key and type NewsCommentFragment reads
        // from its activity's extras.
        bundle.putLong("busyId", ele.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
