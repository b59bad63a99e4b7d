/*
 * Hosts the comment-editing screen with CommentEditFragment in the title bar,
 * CommentContentFragment in the content area and no navigation bar. onCreate stores the "type" and
 * "busyId" Intent extras so the fragments can read them through getType and getBusyId.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.CommentContentFragment;
import com.ixtavo.ixtavo.fragment.CommentEditFragment;

public class ScmyEditCommentActivity extends ScmyBaseActivity {
    /**
     * Integer code taken from the "type" extra; this class only stores it and never interprets it.
     */
    private int type;
    private long busyId;
    public int getType(){
        return type;
    }
    public long getBusyId() {
        return busyId;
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
        return new CommentEditFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new CommentContentFragment();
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
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 for type and 0L for busyId, and both fields also read 0
        // before onCreate runs.
        type = getIntent().getIntExtra("type",0);
        busyId = getIntent().getLongExtra("busyId",0L);
        Log.d("test","busyId : "+busyId);
    }
}
