/*
 * Uses the shared title bar layout and title view with an empty title and no button.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class PlainTitlebarFragment extends TitleBarFragment {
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
    public int getRightButtonId() {
        // Zero ids and a null listener go together with hasRightButton returning false.
        return 0;
    }

    @Override
    public int getRightButtonIcon() {
        return 0;
    }

    @Override
    public boolean hasRightButton() {
        return false;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return null;
    }
}
