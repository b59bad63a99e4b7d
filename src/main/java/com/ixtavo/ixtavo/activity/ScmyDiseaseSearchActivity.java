/*
 * Hosts a disease search screen with CommonDiseaseFragment in the title-bar frame and
 * DiseaseContentFragment2 in the content frame. It keeps one ReqJsonDiseaseDictList that any code
 * holding this activity can read and change through getSearchParams.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.request.ReqJsonDiseaseDictList;
import com.ixtavo.ixtavo.fragment.CommonDiseaseFragment;
import com.ixtavo.ixtavo.fragment.DiseaseContentFragment2;

public class ScmyDiseaseSearchActivity extends ScmyBaseActivity{
    /**
     * Created together with the activity instance, so the object already exists when the base
     * onCreate attaches the fragments. It is never replaced, and the same object comes back on
     * every call.
     */
    private ReqJsonDiseaseDictList searchParams = new ReqJsonDiseaseDictList();

    public ReqJsonDiseaseDictList getSearchParams() {
        return searchParams;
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
        return new CommonDiseaseFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DiseaseContentFragment2();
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
}
