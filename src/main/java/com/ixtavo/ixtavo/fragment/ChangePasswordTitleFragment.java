/*
 * Configures the shared title bar layout for the password-change screen with a fixed title, a
 * back-arrow button and login-style colours, and the fragment acts as its own click listener.
 * Pressing that button finishes the hosting activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class ChangePasswordTitleFragment extends TitleBarFragment implements View.OnClickListener {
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
        return "更改密码";
    }

    /**
     * The id returned here must match the id checked in onClick, or the click falls to the default
     * branch and nothing happens.
     */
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
    public View.OnClickListener getRightButtonListener() {return this;}

    /**
     * Colours are read from resources on every call, so the fragment must be attached to an
     * activity when the base class asks for them.
     */
    @Override
    public int getTitleBarBackgroundColor() {
        return getResources().getColor(R.color.colorLoginTitlebarBackground);
    }

    @Override
    public int getTitleBarTextColor() {
        return getResources().getColor(R.color.colorLoginTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
