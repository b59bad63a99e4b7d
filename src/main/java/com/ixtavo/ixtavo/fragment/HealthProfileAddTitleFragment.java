/*
 * Supplies a title bar whose hooks point the base class at the left image view with a back icon,
 * and adds a right-side image button that opens the profile-add screen. Clicks from both views go
 * to one onClick, which tells them apart by view id.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileAddActivity;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class HealthProfileAddTitleFragment extends TitleBarFragment implements View.OnClickListener {

    private View rootView;
    private ImageButton addButton;
    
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
        return "\u5065\u5eb7\u6863\u6848";
    }

    /**
     * The id returned here is the left image view, so the base class's "right button" hooks set up
     * the back control. onClick finishes the activity for clicks from this id.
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

    /**
     * Returning this sends the back control's clicks to onClick below.
     */
    @Override
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            case R.id.titlebar_right_image:
                openAddProfile();
                break;
            default:
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The add button is set up only when the base class returns a view; with a null view
        // nothing is looked up.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            setupAddButton();
        }
        return rootView;
    }

    private void setupAddButton() {
        // The right image is made visible, given the add icon and wired to this same listener, so
        // its clicks reach the titlebar_right_image case.
        addButton = (ImageButton) rootView.findViewById(R.id.titlebar_right_image);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.add_blue);
        addButton.setOnClickListener(this);
    }

    private void openAddProfile() {
        // Starts the add activity with no extras, unlike the title variant that copies the current
        // intent's extras.
        startActivity(new Intent(getActivity(), ScmyHealthProfileAddActivity.class));
    }
}
