/*
 * Supplies the title bar for the doctor-info screen, taking its title text from the hosting
 * ScmyDoctorsInfoActivity and closing that activity when the back button is pressed.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class DoctorInfoTitleFragment extends TitleBarFragment implements View.OnClickListener{
    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_base_titlebar;
    }

    @Override
    public int getTitleViewId() {
        return R.id.titlebar_title;
    }

    /**
     * The cast ties this fragment to ScmyDoctorsInfoActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public String getTitle() {
        return ((ScmyDoctorsInfoActivity)getActivity()).getTitleText();
    }

    @Override
    public int getRightButtonId() {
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

    /**
     * The view id is not checked, so any view that routes its click here finishes the activity.
     */
    @Override
    public void onClick(View view) {
        getActivity().finish();
    }
}
