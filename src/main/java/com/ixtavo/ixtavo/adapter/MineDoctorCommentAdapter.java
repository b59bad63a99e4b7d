/*
 * Backs a list of comments on doctors; each row shows the doctor, the comment and its date, plus
 * the doctor's reply when there is one. getView binds rows from comments.data.eles through a
 * recycled ViewHolder and tags the delete icon with its position. A click on that icon sends a
 * delete request through ApiClient. On a zero errcode the element is removed from the list, and
 * updateComments asks the host fragment whether anything is left, showing either the content or an
 * empty-state message.
 */
package com.ixtavo.ixtavo.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqDelComment;
import com.ixtavo.ixtavo.entity.response.ScmyMineDoctorsCommentList;
import com.ixtavo.ixtavo.entity.response.ScmyMineDoctorsCommentListEles;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.fragment.MineCommentFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class MineDoctorCommentAdapter extends BaseAdapter {
    private ScmyMineDoctorsCommentList comments;
    /**
     * Scratch reference that every getView call overwrites; it only means something while one row
     * is being bound.
     */
    private ScmyMineDoctorsCommentListEles currentItem;
    private LayoutInflater inflater;
    private MineCommentFragment host;

    public MineDoctorCommentAdapter(MineCommentFragment host, ScmyMineDoctorsCommentList comments){
        this.comments = comments;
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.host = host;
    }

    /**
     * When host.hasComments reports an empty list, only the failure message is shown, and neither
     * the field nor the list is refreshed. Otherwise the content view is shown, the new list is
     * stored and the rows are redrawn.
     */
    public void updateComments(ScmyMineDoctorsCommentList comments) {
        if (!host.hasComments(comments)) {
            host.showFailure("抱歉,暂无相关留言");
        } else {
            host.showContent();
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    /**
     * Comes from data.total in the response, which is read separately from the eles.size() that
     * getCount uses.
     */
    public int getTotal() {
        return comments.data.total;
    }

    @Override
    public int getCount() {
        return comments.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the doctor id, so two comments on the same doctor report the same item id.
        return comments.data.eles.get(position).docId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle. Its child views are found
        // once and kept in the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.scmy_item_mine_doctor_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_doctor_comment_container);
            viewHolder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.profView = (TextView) convertView.findViewById(R.id.tv_prof);
            viewHolder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            viewHolder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.createTimeView = (TextView) convertView.findViewById(R.id.tv_createtime);
            viewHolder.replyContentView = (TextView) convertView.findViewById(R.id.tv_replycontent);
            viewHolder.replyTimeView = (TextView) convertView.findViewById(R.id.tv_replytime);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // recycled rows must carry the position they currently show
        viewHolder.deleteView.setTag(Integer.valueOf(position));
        currentItem = comments.data.eles.get(position);

        // header
        int defaultAvatar = R.drawable.doc_header_male;
        // Only an exact match of sex with this literal picks the female placeholder; any other
        // value keeps the male one.
        if (currentItem.sex.equals("女")) {
            defaultAvatar = R.drawable.doc_header_female;
        }
        // Glide is bound to the host fragment, and defaultAvatar is shown while the doctor's
        // avatar loads.
        Glide.with(host).load(currentItem.doctorAvatar)
                .placeholder(defaultAvatar)
                .centerCrop()
                .crossFade()
                .into(viewHolder.headView);
        viewHolder.nameView.setText(currentItem.name);
        viewHolder.profView.setText(currentItem.prof);
        viewHolder.hospitalView.setText(currentItem.hospital);
        viewHolder.departmentView.setText(currentItem.department);
        // content
        viewHolder.contentView.setText(Html.fromHtml("<font color='#F58733'>我的留言：</font>" + currentItem.content));
        viewHolder.createTimeView.setText(DateFormatUtils.formatDate(currentItem.createTime, "yyyy-MM-dd"));
        // reply
        if (TextUtils.isEmpty(currentItem.replyContent)) {
            viewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.replyContentView.setText(Html.fromHtml("<font color='#F58733'>医生回复：</font>" + currentItem.replyContent));
            viewHolder.replyTimeView.setText(DateFormatUtils.formatDate(currentItem.replyTime, "yyyy-MM-dd"));
        }


        // The listener reads the position from the view tag at click time. A recycled row
        // therefore deletes the item it shows now, not the one it was first built for.
        viewHolder.deleteView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = (Integer) v.getTag();
                            deleteComment(position);
                        } catch (Exception e) {
                        }
                    }
                });

        return convertView;
    }

    /**
     * The element is captured before the asynchronous call, so removal goes by object rather than
     * by index and still hits the right comment if positions shift meanwhile.
     */
    private void deleteComment(int position) {
        ScmyReqDelComment deleteRequest = new ScmyReqDelComment();
        final ScmyMineDoctorsCommentListEles item = comments.data.eles.get(position);
        deleteRequest.commentId = item.commentId;
        deleteRequest.commentUserId = ScmyCoreUtils.getUserId();

        ApiClient.deleteComment(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                ScmyRspBase response = JSON.parseObject(result, ScmyRspBase.class);
                // An errcode of 0 counts as success; any other code leaves the list unchanged and
                // shows a short failure toast.
                if (response.errcode == 0) {
                    comments.data.eles.remove(item);
                    updateComments(comments);
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {
            }
        }, deleteRequest, host.getActivity());
    }

    private class ViewHolder {
        ImageView headView;
        ImageView deleteView;
        TextView nameView;
        TextView profView;
        TextView hospitalView;
        TextView departmentView;
        TextView contentView;
        TextView createTimeView;
        TextView replyContentView;
        TextView replyTimeView;
        LinearLayout contentLayout;
        LinearLayout replyLayout;
        LinearLayout containerLayout;
    }
}
