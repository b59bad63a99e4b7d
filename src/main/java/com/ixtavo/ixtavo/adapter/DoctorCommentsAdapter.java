/*
 * Shows a page of comments with avatar, user name, time, content and, when present, the first
 * reply in a nested block. type picks one of two presentations. Type 1 uses the default user
 * avatar placeholder and labels the reply with the replier's name. Type 2 uses a male doctor
 * placeholder and the fixed label "医生回复:". setCommentList swaps the whole response and refreshes.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyCommentsListEle;
import com.ixtavo.ixtavo.entity.response.ScmyReplyFloorPageEle;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorCommentsList;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorCommentsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ScmyRspDoctorCommentsList commentList;
	private Fragment fragment;
	/**
	 * Only 1 and 2 are handled. Any other value loads no avatar and sets no reply label, so a
	 * recycled row keeps whatever it showed before.
	 */
	private int type;
	
	public DoctorCommentsAdapter(ScmyRspDoctorCommentsList commentList, Fragment fragment, int type) {
		this.commentList = commentList;
		inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
		this.fragment = fragment;
		this.type = type;
	}
	
	public void setCommentList(ScmyRspDoctorCommentsList commentList) {
		this.commentList = commentList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return commentList.data.eles.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.data.eles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the comment ids from the response.
		return commentList.data.eles.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.scmy_item_doctor_comments, parent, false);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_comment_all_user_avatar);
			holder.usernameView = (TextView) convertView.findViewById(R.id.tv_comment_all_username);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_all_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_all_content);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_all_reply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ScmyCommentsListEle comment = commentList.data.eles.get(position);
        if (type == 1) {
            // asBitmap loads a still bitmap into the circular image view.
            Glide.with(fragment).load(comment.commentAvatar).asBitmap().placeholder(R.drawable.user_avatar_default).
                    into(holder.avatarView);
        } else if (type == 2) {
            Glide.with(fragment).load(comment.commentAvatar).asBitmap().placeholder(R.drawable.doc_header_male).
                    into(holder.avatarView);
        }

		holder.usernameView.setText(comment.commentUserName);
		holder.timeView.setText(DateFormatUtils.formatDate(comment.createTime, "yyyy-MM-dd HH:mm"));
		holder.contentView.setText(comment.content);

		// When replyFloorPage is present, its list must hold at least one entry, since get(0)
		// throws on an empty list. Only that first reply is shown.
		if (comment.replyFloorPage != null) {
			ScmyReplyFloorPageEle reply = comment.replyFloorPage.list.get(0);
			// Visibility is set in both branches because a recycled row may still show the reply
			// block of an earlier comment.
			holder.replyLayout.setVisibility(View.VISIBLE);
			// The reply views are not kept in the holder, so they are looked up again on every
			// bind.
			TextView replyUserView = (TextView) holder.replyLayout.findViewById(R.id.tv_comment_all_reply_user);
            if (type == 1) {
                replyUserView.setText(reply.commentUserName + "回复:");
            } else if (type == 2) {
                replyUserView.setText("医生回复:");
            }
			TextView replyContentView = (TextView) holder.replyLayout.findViewById(R.id.tv_comment_all_reply_content);
			replyContentView.setText(reply.content);
		} else {
			holder.replyLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	private class ViewHolder {
		public CircleImageView avatarView;
		public TextView usernameView;
		public TextView timeView;
		public TextView contentView;
		public LinearLayout replyLayout;
	}
}
