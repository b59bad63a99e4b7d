/*
 * Configures the shared title bar for the registration screen. The title is read from a string
 * resource, and the title bar uses the login background and text colours. The back icon is placed
 * through the right-button hooks on the left-image view, and clicking that view finishes the host
 * activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class RegisterTitlebarFragment extends TitleBarFragment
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
        // getResources needs the fragment to be attached, so the title and colour getters can only
        // be called after attachment.
        return getResources().getString(R.string.register_title);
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
    public int getTitleBarBackgroundColor() {
        return getResources().getColor(R.color.colorLoginTitlebarBackground);
    }

    @Override
    public int getTitleBarTextColor() {
        return getResources().getColor(R.color.colorLoginTitle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the left-image id finishes the activity, and any other view id is ignored.
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
