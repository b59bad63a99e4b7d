/*
 * Title bar for a hospital screen, overriding the TitleBarFragment hooks. The title comes from the
 * "hospital_name" extra of the activity's intent, and the single button shows a back icon that
 * finishes the activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class HospitalDetailsTitleFragment extends TitleBarFragment implements View.OnClickListener {
    private View rootView;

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
        // Returns null when the launching intent carries no "hospital_name" extra.
        return getActivity().getIntent().getStringExtra("hospital_name");
    }

    @Override
    public int getRightButtonId() {
        // The right-button slot is given the left image id and back icon, so clicks reach onClick
        // with titlebar_left_image.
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
        // Only the back image id is acted on; other ids fall through and do nothing.
        switch (v.getId()){
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
        }
        return rootView;
    }
}
