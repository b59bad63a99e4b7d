/*
 * Lists the comments for one item with refresh and load-more, and shows a detail dialog for a
 * tapped entry. createRequest builds the request once from the activity intent extras "busyId" and
 * "type", and loadData sends that same object through ApiClient. The result comes back to
 * onSelected as JSON, or to onCleared on failure. onSelected keeps the parsed response in a field,
 * and onItemClick later indexes into it by list position, so the dialog reads whatever response
 * arrived last.
 */
package com.ixtavo.ixtavo.fragment;

import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.DoctorCommentsAdapter;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorCommentsList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyCommentsListEle;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorCommentsList;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsFragment extends BaseRefreshListFragment {

    /**
     * Created once by createRequest and then reused by every loadData call.
     */
    private ScmyReqDoctorCommentsList request;
    private DoctorCommentsAdapter adapter;
    /**
     * Holds the latest parsed result; onItemClick reads its entries by position.
     */
    private ScmyRspDoctorCommentsList response;

    /**
     * Sends the cached request, which is built by createRequest.
     */
    @Override
    public void loadData() {
        super.loadData();
        ApiClient.listComments(this, request);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        if (request == null) {
            request = new ScmyReqDoctorCommentsList();
            // Missing extras default to 0 for both busyId and type. The type is also handed to the
            // adapter when it is created.
            request.busyId = getActivity().getIntent().getLongExtra("busyId", 0);
            request.type = getActivity().getIntent().getIntExtra("type", 0);
        }
        return request;
    }

    @Override
    public void onSelected(String json) {
        response = JSON.parseObject(json, ScmyRspDoctorCommentsList.class);
        // An empty eles list shows the no-comments message and returns early, so the adapter, the
        // refresh state and totalCount are left untouched.
        if (!hasComments(response)) {
            showFailure("抱歉,暂无留言");
            return;
        }

        showContent();
        // The first result creates and attaches the adapter, and later results hand the new
        // response to that same adapter instead of building another.
        if (adapter == null) {
            adapter = new DoctorCommentsAdapter(response, this, request.type);
            getListView().setAdapter(adapter);
        } else {
            adapter.setCommentList(response);
        }
        stopRefreshOrLoadMore();
        // totalCount is refreshed from the server's total after every non-empty result.
        totalCount = response.data.total;
    }

    private boolean hasComments(ScmyRspDoctorCommentsList response) {
        return response.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AlertDialog.Builder commentDialog = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(ScmyCoreUtils.getAppContext()).inflate(R.layout.scmy_dialog_comment, null);
        CircleImageView civUserAvatar = (CircleImageView) dialogView.findViewById(R.id.civ_comment_all_user_avatar);
        TextView tvUserName = (TextView) dialogView.findViewById(R.id.tv_comment_all_username);
        TextView tvPostTime = (TextView) dialogView.findViewById(R.id.tv_comment_all_time);
        TextView tvCommentContent = (TextView) dialogView.findViewById(R.id.tv_comment_all_content);


        // The list position is used directly as an index into the latest response's eles, which
        // assumes the rows match that list one to one.
        ScmyCommentsListEle ele = response.data.eles.get(position);
        Glide.with(this).load(ele.commentAvatar).asBitmap().placeholder(R.drawable.doc_header_male).centerCrop().into(civUserAvatar);
        tvUserName.setText(ele.commentUserName);
        tvPostTime.setText(DateFormatUtils.formatDate(ele.createTime, "yyyy-MM-dd HH:mm"));
        tvCommentContent.setText(ele.content);
        // The reply block stays hidden when there is no reply page. When there is one, only the
        // first entry of its list is shown.
        if (ele.replyFloorPage != null) {
            dialogView.findViewById(R.id.ll_comment_all_reply).setVisibility(View.VISIBLE);
            TextView tvReplyContent = (TextView) dialogView.findViewById(R.id.tv_comment_all_reply_content);
            // Example: with a two-character name, replyFrom has length 5. The orange span then
            // covers indexes 0-4 and the gray span starts at 5.
            String replyFrom = ele.replyFloorPage.list.get(0).commentUserName + "回复:";
            String replyContent = ele.replyFloorPage.list.get(0).content;
            SpannableStringBuilder replyBuilder = new SpannableStringBuilder(replyFrom + replyContent);
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorOrange));
            replyBuilder.setSpan(orangeSpan, 0, replyFrom.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTextLevelTwo));
            // The gray span runs from the end of the name prefix to the end of the combined text,
            // so the two spans together cover all of it.
            replyBuilder.setSpan(graySpan, replyFrom.length(), replyFrom.length() + replyContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvReplyContent.setText(replyBuilder);
        }
        commentDialog.setView(dialogView).create().show();
    }

}
