/*
 * Adds a comment bar to a news page. It reads the article's busyId from the host intent and
 * requests the comment count, then pins that count as a badge on the count icon. Tapping the bar
 * opens the comment editor, or the login screen when the user is not logged in. Tapping the icon
 * opens the comment list. Both launched screens receive the same type value and busyId.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import android.support.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.jauker.widget.BadgeView;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyCommentsListActivity;
import com.ixtavo.ixtavo.activity.ScmyEditCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorCommentsList;
import com.ixtavo.ixtavo.entity.response.ScmyRspCommentsList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class NewsCommentFragment extends BaseLayoutFragment implements View.OnClickListener {

    private LinearLayout commentLayout;
    private ImageView commentsCountIcon;

    private View rootView;
    private long busyId;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_layout_news_comment;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView != null) {
            // Views are wired and the count requested only when the base class inflated a layout.
            loadCommentCount();
        }
        return rootView;
    }

    private void loadCommentCount() {
        commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_news_comment);
        commentLayout.setOnClickListener(this);
        commentsCountIcon = (ImageView) rootView.findViewById(R.id.iv_news_comments_count);
        commentsCountIcon.setOnClickListener(this);

        // The host intent must carry extras, or getExtras() returns null and this line throws. A
        // missing busyId key reads as 0.
        busyId = getActivity().getIntent().getExtras().getLong("busyId");

        ScmyReqDoctorCommentsList request = new ScmyReqDoctorCommentsList();
        // The same type value 1 is also passed to the editor and list screens below.
        request.type = 1;
        request.busyId = busyId;
        ApiClient.listComments(new SelectionListener() {
            @Override
            public void onSelected(String msg) {
                ScmyRspCommentsList response = JSON.parseObject(msg, ScmyRspCommentsList.class);
                // Every successful reply creates a new BadgeView on the icon, showing the server's
                // total count.
                BadgeView badge = new BadgeView(commentsCountIcon.getContext());
                badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);

                badge.setTargetView(commentsCountIcon);
                badge.setBadgeCount(response.data.total);
                badge.setTextSize(8);
            }

            @Override
            public void onCleared() {
                // On failure only a toast is shown; the icon keeps no badge.
                Toast.makeText(ScmyCoreUtils.getAppContext(), "获取评论数失败", Toast.LENGTH_SHORT).show();
            }
        }, request);
    }

    @Override
    public void onClick(View v) {
        // Both the bar and the icon use this fragment as their click listener, so the view id
        // decides the action.
        switch (v.getId()) {
            case R.id.ll_news_comment:
                openEditComment();
                break;
            case R.id.iv_news_comments_count:
                openCommentList();
                break;
        }
    }

    private void openEditComment() {
        // Without a login the user is sent to the login screen and the editor is not opened.
        if (ScmyCoreUtils.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), ScmyEditCommentActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("busyId", busyId);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void openCommentList() {
        // Viewing the comment list does not require a login.
        Intent intent = new Intent(getActivity(), ScmyCommentsListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("busyId", busyId);
        startActivity(intent);
    }
}
