/*
 * Title bar with a back icon in its left image view; a click on that view finishes the host
 * activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

/**
 * 疾病查询结果页的标题栏，标题取自Intent中的疾病名称
 */
public class DiseaseTitlebarFragment extends TitleBarFragment implements View.OnClickListener {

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
        // Returns null when the intent carries no disease_name extra.
        return getActivity().getIntent().getStringExtra("disease_name");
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
    public boolean hasRightButton(){
        return true;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the left image view's id closes the screen; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
