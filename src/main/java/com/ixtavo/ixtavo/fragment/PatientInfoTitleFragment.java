/*
 * Title bar for the patient form: the title reads "修改患者信息" when the launching intent carries
 * extras and "添加患者" otherwise, the same test that selects edit mode in HealthProfileAddFragment.
 * Its single button shows the back icon and finishes the activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class PatientInfoTitleFragment extends TitleBarFragment implements View.OnClickListener{

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_base_titlebar;
    }

    @Override
    public int getTitleViewId() {
        return R.id.titlebar_title;
    }

    @Override
    public String getTitle() {
        return getActivity().getIntent().getExtras() != null ? "修改患者信息" : "添加患者";
    }

    @Override
    public int getRightButtonId() {
        // The right-button slot uses the view id titlebar_left_image.
        return R.id.titlebar_left_image;
    }

    @Override
    public int getRightButtonIcon() {
        return R.drawable.back_dark;
    }

    @Override
    public boolean hasRightButton() {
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
}
