/*
 * Configures a title-bar screen with a fixed title and a back-arrow button through
 * TitleBarFragment's hooks. Tapping the button finishes the hosting activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class AboutFragment extends TitleBarFragment implements View.OnClickListener {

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
        return "关于四川名医";
    }

    /**
     * The right-button hook points at the left image view id and uses a back icon, so the back
     * arrow is the button the base class wires up.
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
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    /**
     * Registered via getRightButtonListener, and it finishes the whole activity rather than just
     * this fragment.
     */
    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
