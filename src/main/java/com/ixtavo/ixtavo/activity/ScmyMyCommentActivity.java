/*
 * Shows the user's comments, with MessageTitlebarFragment in the title bar and
 * MyCommentContentFragment in the content area of the common layout. onCreate stores a comment
 * type taken from the Intent, defaulting to 1, and fragments read it through getCommentType.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.MessageTitlebarFragment;
import com.ixtavo.ixtavo.fragment.MyCommentContentFragment;

public class ScmyMyCommentActivity extends ScmyBaseActivity {
    /**
     * Reads 0 until onCreate runs, then holds the "type" extra or 1. setCommentType can change it
     * later.
     */
    private int commentType;

    public int getCommentType(){
        return commentType;
    }
    public void setCommentType(int type){
        commentType = type;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasNaviBar() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public int getTitleBarId() {
        return R.id.fl_common_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new MessageTitlebarFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new MyCommentContentFragment();
    }

    @Override
    public int getNaviBarId() {
        return 0;
    }

    @Override
    public Fragment createNaviBarFragment() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scmy_layout_container_common;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the extra is missing, both branches end at 1. getIntExtra also returns 1 if a
        // "type" extra exists but is not an int, and an extra of 2 gives commentType 2.
        if (getIntent().hasExtra("type")) {
            // Assigns the field directly, and setCommentType then writes the same value again.
            commentType = getIntent().getIntExtra("type", 1);
            setCommentType(commentType);
        } else {
            setCommentType(1);
        }
    }
}
