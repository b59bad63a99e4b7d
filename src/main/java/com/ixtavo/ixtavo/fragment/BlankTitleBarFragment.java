/*
 * A title bar with an empty title, a white background and no right button, built on the shared
 * base title-bar layout and its title view id.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;

public class BlankTitleBarFragment extends com.ixtavo.ixtavo.fragment.base.TitleBarFragment {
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
        return "";
    }

    @Override
    public int getTitleBarBackgroundColor() {
        return getResources().getColor(R.color.colorWhite);
    }

    @Override
    public int getRightButtonId() {
        return 0;
    }

    @Override
    public int getRightButtonIcon() {
        return 0;
    }

    /**
     * Returning false goes with the zero button id, the zero icon and the null listener, which
     * fill in the button accessors when there is no button.
     */
    @Override
    public boolean hasRightButton() {
        return false;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return null;
    }
}
