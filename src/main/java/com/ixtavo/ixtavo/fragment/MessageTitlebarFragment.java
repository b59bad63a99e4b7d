/*
 * Configures the shared title bar for the messages screen with a fixed title and a back icon. The
 * icon is placed through the right-button hooks, which point at the title bar's left-image view,
 * and a click finishes the host activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class MessageTitlebarFragment extends TitleBarFragment
        implements View.OnClickListener {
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
        return "我的留言";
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

    @Override
    public void onClick(View view) {
        // Any click reaching this listener closes the whole activity, not only this fragment.
        getActivity().finish();
    }
}
