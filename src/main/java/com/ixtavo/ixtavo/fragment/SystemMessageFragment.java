/*
 * Lists the current user's system messages in a refreshable list and shows one message in a dialog
 * when it is tapped. createRequest builds the paging request with the user id and keeps it, and
 * loadData sends it with this fragment as callback. onSelected parses the JSON reply and either
 * shows an empty-state message or feeds the adapter and records the total count. A tap also hides
 * the item's unread marker and reports the message as read to the server.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.SysMsgAdapter;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqHasRead;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqSysMsg;
import com.ixtavo.ixtavo.entity.response.ScmyRspSysMsg;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class SystemMessageFragment extends BaseRefreshListFragment{

    private ScmyReqSysMsg sysMsgRequest;

    private SysMsgAdapter adapter;

    private ScmyRspSysMsg response;

    @Override
    public void loadData() {
        super.loadData();
        // Reuses the request object built and stored by createRequest rather than building a new
        // one.
        ApiClient.listSysMessages(this, sysMsgRequest);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        sysMsgRequest = new ScmyReqSysMsg();
        sysMsgRequest.userId = ScmyCoreUtils.getUserId();
        return sysMsgRequest;
    }

    @Override
    public void onSelected(String val) {
        // The parsed reply replaces the stored one, and onItemClick indexes into it by list
        // position, so the dialog reads the same data the adapter was given.
        response = com.alibaba.fastjson.JSON.parseObject(val, ScmyRspSysMsg.class);
        if(!hasMessages(response)){
            showFailure("抱歉,暂无系统消息");
        }else{
            showContent();
            // The adapter is created on the first non-empty reply and updated in place on later
            // ones. The refresh or load-more indicator is stopped only on this non-empty path.
            if(adapter == null){
                adapter = new SysMsgAdapter(response);
                getListView().setAdapter(adapter);
            }else{
                adapter.setSysMsg(response);
            }
            stopRefreshOrLoadMore();
            totalCount = response.data.total;
        }
    }

    /**
     * Returns true only when the reply's element list has at least one entry; an empty list takes
     * the failure branch.
     */
    public boolean hasMessages(ScmyRspSysMsg response) {
        return response.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View content = LayoutInflater.from(ScmyCoreUtils.getAppContext()).inflate(R.layout.scmy_dialog_sys_msg, null);

        TextView title = (TextView) content.findViewById(R.id.tv_sys_msg_title);
        TextView details = (TextView) content.findViewById(R.id.tv_sys_msg_content);

        title.setText(response.data.eles.get(position).title);
        details.setText(response.data.eles.get(position).content);

        // mark the message as read;

        View readView = view.findViewById(R.id.iv_sys_msg_prompt);

        // The marker is hidden at once, without waiting for the server; the markRead callback
        // below ignores the result.
        readView.setVisibility(View.GONE);

        ScmyReqHasRead readRequest = new ScmyReqHasRead();
        readRequest.userId = ScmyCoreUtils.getUserId();
        readRequest.busyId = response.data.eles.get(position).msgId;
        readRequest.type = 3;

        ApiClient.markRead(new SelectionListener() {
            @Override
            public void onSelected(String val) {

            }

            @Override
            public void onCleared() {

            }
        }, readRequest);

        builder.setView(content).create().show();
    }
}
