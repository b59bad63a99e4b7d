/*
 * Hosts the advanced search screen: SearchAdvFragment goes in the title bar, and the content frame
 * holds both SearchFragment and SearchAdvHistoryFragment. The base onCreate calls setupFragments,
 * which replaces the title and content frames. The override then adds the history fragment in a
 * second transaction of its own.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.SearchAdvFragment;
import com.ixtavo.ixtavo.fragment.SearchAdvHistoryFragment;
import com.ixtavo.ixtavo.fragment.SearchFragment;

public class ScmyAdvSearchActivity extends ScmyBaseActivity{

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
        return new SearchAdvFragment();
    }

    /**
     * The tag is handed to the base transaction, so the title fragment can be found later with
     * findFragmentByTag.
     */
    @Override
    public String getTitleTag() {
        return "search_title_adv";
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new SearchFragment();
    }

    @Override
    public String getListTag() {
        return "search_list_adv";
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
    public void setupFragments() {
        super.setupFragments();
        // add keeps SearchFragment in the same frame instead of replacing it. This runs after
        // super, so the history fragment is stacked above the list.
        getFragmentManager().beginTransaction().add(R.id.fl_common_content, new SearchAdvHistoryFragment(), "search_history_adv").commit();
    }
}
