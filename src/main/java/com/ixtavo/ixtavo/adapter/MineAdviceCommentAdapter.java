/*
 * Lists comment entries from a ScmyMineAdviceCommentList, each with cover image, title, time,
 * content and a delete icon, and deletes a comment through ApiClient when its icon is tapped. The
 * host fragment decides through hasComments whether a list is shown: setCommentList either has it
 * show the failure message or shows content and redraws. On a successful delete the entry is
 * removed from the same list object, which is then fed back through setCommentList. currentEle is
 * shared by getView and deleteComment, so each reads it only right after setting it.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqDelComment;
import com.ixtavo.ixtavo.entity.response.ScmyMineAdviceCommentList;
import com.ixtavo.ixtavo.entity.response.ScmyMineAdviceCommentListEles;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.fragment.AdviceCommentListFragment;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

/**
 * 我的留言
 */
public class MineAdviceCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyMineAdviceCommentList commentList;
    /**
     * Element last touched by getView or deleteComment; it holds no lasting selection.
     */
    private ScmyMineAdviceCommentListEles currentEle;
    private AdviceCommentListFragment host;

    public MineAdviceCommentAdapter(AdviceCommentListFragment hostFragment, ScmyMineAdviceCommentList commentList) {
        this.commentList = commentList;
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.host = hostFragment;
    }

    public void setCommentList(ScmyMineAdviceCommentList commentList) {
        // When hasComments rejects the list, commentList keeps its previous value and no redraw
        // happens.
        if (!host.hasComments(commentList)) {
            host.showFailure("抱歉,暂无相关留言");
        }
        else {
            host.showContent();
            this.commentList = commentList;
            notifyDataSetChanged();
        }
    }

    public int getTotal() {
        // total is the response's own count and can differ from getCount, which counts the entries
        // in data.eles.
        return commentList.data.total;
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
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scmy_item_mine_advice_comment, parent, false);
            holder = new ViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_surface);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_createtime);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        currentEle = commentList.data.eles.get(position);
        Glide.with(host).load(currentEle.surfaceImg).placeholder(R.drawable.hospital_default).centerCrop().crossFade().into(holder.coverView);
        holder.titleView.setText(currentEle.title);
        holder.timeView.setText(DateFormatUtils.formatDate(currentEle.createTime, "yyyy-MM-dd HH:mm"));
        holder.contentView.setText(currentEle.content);
        // The row's position rides in the delete icon's tag, renewed on every bind, so a recycled
        // row deletes the entry it now shows.
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = (Integer) v.getTag();
                    deleteComment(position);
                } catch (Exception e) {}
            }
        });

        return convertView;
    }

    private void deleteComment(final int position) {
        final ScmyReqDelComment reqDelComment = new ScmyReqDelComment();
        currentEle = commentList.data.eles.get(position);
        // getView 会改写 currentEle，回调里删除的应是此刻选中的这一条
        final ScmyMineAdviceCommentListEles deletedEle = currentEle;
        reqDelComment.commentId = currentEle.contentId;    //comment的id
        reqDelComment.commentUserId = ScmyCoreUtils.getUserId();

        ApiClient.deleteComment(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                ScmyRspBase rspBase = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspBase.class);
                // errcode 0 counts as success; any other value only shows a toast and leaves the
                // list as it was.
                if (rspBase.errcode == 0) {
                    // Removal is by object, not by index, so the right entry goes even if
                    // positions shifted while the request ran.
                    commentList.data.eles.remove(deletedEle);
                    // Going back through setCommentList makes the host re-check the shortened list
                    // with hasComments before the redraw.
                    setCommentList(commentList);
                }
                else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        }, reqDelComment, host.getActivity());
    }

    private class ViewHolder {
        ImageView coverView;
        ImageView deleteView;
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
