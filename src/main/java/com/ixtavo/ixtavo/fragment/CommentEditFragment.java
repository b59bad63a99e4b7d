/*
 * Title bar for the comment-posting screen: the back icon closes the activity and the right-hand
 * text view submits the comment. Submitting reads the text from the content fragment in
 * fl_common_content and takes the type and busyId from the host ScmyEditCommentActivity. These go
 * with the current user id through ApiClient.addComment, with this fragment as the listener.
 * onSelected then shows a toast and closes the activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyEditCommentActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqAddComment;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

/**
 * 发表评论fragment
 */
public class CommentEditFragment extends TitleBarFragment implements View.OnClickListener,SelectionListener {
    
    TextView rightText;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_comment_titlebar;
    }

    @Override
    public int getTitleViewId() {
        return R.id.titlebar_title;
    }

    @Override
    public String getTitle() {
        return "我要留言";
    }

    @Override
    public int getRightButtonId() {
        // The button id points at the title bar's left image view, and the listener returned below
        // finishes the activity.
        return R.id.titlebar_left_image;
    }

    @Override
    public int getRightButtonIcon() {
        return R.drawable.back_dark;
    }

    @Override
    public boolean hasRightButton(){
        return true;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up only after super.onCreateView has inflated the layout; this text view is the
        // submit control.
        rightText = (TextView) v.findViewById(R.id.titlebar_right_text);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        return v;
    }

    private void submitComment() {
        // Goes through the activity's fragment manager, so a CommentContentFragment has to be
        // attached to fl_common_content of the same activity when the user taps submit.
        CommentContentFragment contentFragment = (CommentContentFragment) getActivity().getFragmentManager().findFragmentById(R.id.fl_common_content);
        String content = contentFragment.getContent();
        // Null or empty text skips the request entirely; nothing is sent and no callback runs.
        if (!TextUtils.isEmpty(content)) {
            ScmyReqAddComment request = new ScmyReqAddComment();
            // Type and busyId are read from the host at submit time and kept in fields; the cast
            // requires the host to be ScmyEditCommentActivity.
            commentType = ((ScmyEditCommentActivity)getActivity()).getType();
            busyId = ((ScmyEditCommentActivity)getActivity()).getBusyId();

            request.type = commentType;
            request.busyId = busyId;
            request.commentUserId = ScmyCoreUtils.getUserId();
            request.content = content;

            ApiClient.addComment(this, request, getActivity());
        }
    }

    private int commentType;
    private long busyId;

    @Override
    public void onSelected(String result) {
        // The reply text is not read. The toast uses the application context, so it stays valid
        // after the activity is finished on the next line.
        Toast.makeText(ScmyCoreUtils.getAppContext(),"提交成功，等待审核",Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onCleared() {

    }
}
