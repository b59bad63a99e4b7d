/*
 * Shows a disease search result screen, with DiseaseTitlebarFragment in the title bar,
 * DiseaseSearchResultFragment in the content frame and no navigation bar. Through RequestProvider
 * it exposes a ScmyReqDocList whose diseaseId comes from the launching intent.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback.RequestProvider;
import com.ixtavo.ixtavo.entity.request.ScmyReqBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocList;
import com.ixtavo.ixtavo.fragment.DiseaseSearchResultFragment;
import com.ixtavo.ixtavo.fragment.DiseaseTitlebarFragment;

public class ScmyDiseaseSearchResultActivity extends ScmyBaseActivity implements RequestProvider{
    private ScmyReqDocList docListRequest;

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
        return new DiseaseTitlebarFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DiseaseSearchResultFragment();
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
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs setupFragments before the request exists, so getRequest returns null
        // until the next lines have run.
        super.onCreate(savedInstanceState);
        docListRequest = new ScmyReqDocList();
        // A missing disease_id extra gives 0L rather than an error.
        docListRequest.diseaseId = this.getIntent().getLongExtra("disease_id", 0L);
    }

    @Override
    public ScmyReqBase getRequest() {
        // Returns the same object on each call, so edits made by a caller stay in it.
        return docListRequest;
    }
}
