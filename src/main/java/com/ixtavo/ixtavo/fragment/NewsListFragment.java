/*
 * Loads a list of articles as soon as its view is created and opens a tapped article in
 * ScmyNewsWebActivity. onCreateView binds the list view and sends a news request with type 2
 * through ApiClient, with this fragment as the callback. onSelected parses the reply and sets a
 * ClassRoomAdapter3 only when the reply has elements.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyNewsWebActivity;
import com.ixtavo.ixtavo.adapter.ClassRoomAdapter3;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqNewsList;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomListEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;

public class NewsListFragment extends BaseLayoutFragment implements AdapterView.OnItemClickListener, SelectionListener {
    private ScmyReqNewsList newsRequest;
    private ClassRoomAdapter3 adapter;
    private View rootView;

    private ListView listView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_group;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The list must be bound before the request is sent because onSelected writes into
        // listView; the request is sent again every time the view is recreated.
        bindListView();
        requestNews();
        return rootView;
    }

    private void bindListView() {
        listView = (ListView) rootView.findViewById(R.id.lv_article);
        listView.setOnItemClickListener(this);
    }

    private void requestNews() {
        newsRequest = new ScmyReqNewsList();
        newsRequest.type = 2;
        ApiClient.listNews(this, newsRequest);
    }

    @Override
    public void onSelected(String responseJson) {
        Log.v("tag",responseJson);
        ScmyRspClassRoomList rspClassRoomList = JSON.parseObject(responseJson, ScmyRspClassRoomList.class);
        // A null or empty eles leaves the list without an adapter; data itself must be non-null.
        if (rspClassRoomList.data.eles != null && rspClassRoomList.data.eles.size() > 0) {
            adapter = new ClassRoomAdapter3(this, rspClassRoomList);
            listView.setAdapter(adapter);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter is set only after a non-empty response, and rows appear only once it is set, so
        // it is non-null whenever a row can be clicked.
        ScmyRspClassRoomListEle listEle = (ScmyRspClassRoomListEle) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), ScmyNewsWebActivity.class);
        // The bundle passes the title, the content url and the article id under the key busyId for
        // the web screen.
        Bundle bundle = new Bundle();
        bundle.putString("title", listEle.title);
        bundle.putString("url", listEle.contentUrl);
        bundle.putLong("busyId", listEle.id);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onCleared() {

    }
}
