/*
 * Shows a single text box for a comment and hands its text to the caller on request. getContent
 * returns the typed text, or shows a short toast and returns null when the box is empty.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import android.support.annotation.NonNull;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class CommentContentFragment extends BaseLayoutFragment {

    private EditText contentInput;
    private View rootView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_comment_content;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = super.onCreateView(inflater, group, bundle);
        // Unlike the other fragments here, this does not check rootView for null before looking up
        // the text box.
        initViews();
        return rootView;
    }

    private void initViews() {
        contentInput = (EditText) rootView.findViewById(R.id.et_content);
    }

    /**
     * Valid only after onCreateView has run. An empty box yields null plus a toast. Text of only
     * spaces is not empty by TextUtils.isEmpty, so it is returned unchanged.
     */
    public String getContent() {
        String content = null;
        if (TextUtils.isEmpty(contentInput.getText())) {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "请输入留言内容", Toast.LENGTH_SHORT).show();
        } else {
            content = contentInput.getText().toString();
        }
        return content;
    }
}
