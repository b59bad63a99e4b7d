/*
 * Renders a doctor's comments, each row with the commenter's avatar, name, formatted time and
 * text. The adapter keeps the caller's list reference rather than a copy of its own and has no
 * setter. Changes made to that list show up once the caller calls notifyDataSetChanged.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorDetailsInfoData;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.List;

public class DoctorCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ScmyRspDoctorDetailsInfoData.CommentListBean> comments;
    /**
     * Overwritten on every bind, so it only reflects the row bound last.
     */
    ScmyRspDoctorDetailsInfoData.CommentListBean currentComment;
    private Fragment fragment;

    public DoctorCommentAdapter(Fragment fragment, List<ScmyRspDoctorDetailsInfoData.CommentListBean> comments) {
        // Rows are inflated with the application context; the fragment is used only for Glide.
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.comments = comments;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scmy_item_doctor_details_comment, parent, false);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.civ_comment_user_port);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_comment_user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        currentComment = comments.get(position);
        // Glide follows the fragment's lifecycle; the default avatar shows while the image loads.
        Glide.with(fragment).load(currentComment.getCommentAvatar()).
                placeholder(R.drawable.user_avatar_default).centerCrop().crossFade().into(holder.avatarView);
        holder.nameView.setText(currentComment.getCommentUserName());
        // The time is formatted with two spaces between date and time, matching the class-room
        // rows.
        holder.timeView.setText(DateFormatUtils.formatDate(currentComment.getCreateTime(), "yyyy-MM-dd  HH:mm"));
        holder.contentView.setText(currentComment.getContent());
        return convertView;
    }

    private class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
    }
}
