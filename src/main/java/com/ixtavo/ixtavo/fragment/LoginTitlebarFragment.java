/*
 * Configures the shared title bar for the login screen: a title from string resources,
 * login-specific background and text colors, and a back icon that finishes the activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class LoginTitlebarFragment extends TitleBarFragment implements View.OnClickListener{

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
        return  getResources().getString(R.string.login_title);
    }

    @Override
    public int getRightButtonId() {
        // The base class's "right button" here is the view with id titlebar_left_image, which
        // onClick also checks.
        return R.id.titlebar_left_image;
    }

    @Override
    public int getRightButtonIcon() {
        return R.drawable.back_dark;
    }

    @Override
    public int getTitleBarBackgroundColor() {
        return getResources().getColor(R.color.colorLoginTitlebarBackground);
    }

    @Override
    public int getTitleBarTextColor() {
        return getResources().getColor(R.color.colorLoginTitle);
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
     * Only a click on that back view finishes the activity; other ids are ignored.
     */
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
