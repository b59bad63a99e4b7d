/*
 * Fills the shared title-bar layout for the collected-doctors screen with a fixed title and a back
 * icon whose click finishes the hosting activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class CollectedDoctorsTitleFragment extends TitleBarFragment implements View.OnClickListener {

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
        return "收藏的医生";
    }

    @Override
    public int getRightButtonId() {
        // The base class's right-button hooks are pointed at the left image view, so the back icon
        // appears on the left.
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
