/*
 * Department search screen, with MoreDeptFragment in the title bar and DeptSearchFragment in the
 * content area of the common container layout. onCreate copies an optional "keyword" Intent extra
 * into the keyword field. Fragments read it through getKeyword and change it through setKeyword.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.DeptSearchFragment;
import com.ixtavo.ixtavo.fragment.MoreDeptFragment;

public class ScmyMoreDeptActivity extends ScmyBaseActivity {
    /**
     * Null unless the Intent carried "keyword" or setKeyword was called.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
        return new MoreDeptFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DeptSearchFragment();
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
        // The hasExtra check means that when the extra is absent, keyword keeps its current value
        // instead of being overwritten with null.
        if(getIntent().hasExtra("keyword")){
            setKeyword(getIntent().getStringExtra("keyword"));
        }
    }
}
