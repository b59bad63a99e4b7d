/*
 * Title bar for the system-message screen: it gives the TitleBarFragment base the shared layout, a
 * fixed title and a back icon, and it closes the host activity when the button is clicked.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class SystemMessageTitleBarFragment extends TitleBarFragment implements View.OnClickListener{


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
        return "系统消息";
    }

    @Override
    public int getRightButtonId() {
        // Despite the "right button" naming, the button is the view with id titlebar_left_image,
        // which gets the back icon and the finish handler.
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
