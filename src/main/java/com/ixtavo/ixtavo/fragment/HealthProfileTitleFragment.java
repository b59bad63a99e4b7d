/*
 * Builds the same title bar as the add-title variant, but the right-side image shows an edit icon.
 * Its click opens the add activity with every extra of the hosting activity's intent. When
 * HealthProfileDetailsFragment shares that activity, this carries "id" and the "patient_json"
 * extra it stores there. The back control is set through the base class's right-button hooks,
 * which point at the left image view, and onClick finishes the activity for it.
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

public class HealthProfileTitleFragment extends TitleBarFragment implements View.OnClickListener{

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
        return "\u5065\u5eb7\u6863\u6848";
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

    private void openAddProfile() {
        Intent intent = new Intent(getActivity(), ScmyHealthProfileAddActivity.class);
        // The extras are copied at click time, so they include anything added to the intent after
        // this fragment was created.
        intent.putExtras(getActivity().getIntent().getExtras());
        startActivity(intent);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Only when the base class returns a view is the right image shown, given the edit icon
        // and wired to this listener.
        if (rootView != null) {
            ImageButton addButton = (ImageButton) rootView.findViewById(R.id.titlebar_right_image);
            addButton.setVisibility(View.VISIBLE);
            addButton.setImageResource(R.drawable.edit_blue);
            addButton.setOnClickListener(this);
        }
        return rootView;
    }
}
