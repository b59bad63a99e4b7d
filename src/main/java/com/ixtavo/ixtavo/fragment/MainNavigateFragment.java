/*
 * Builds the bottom navigation bar as a RadioGroup of three tab buttons. Each button's top
 * drawable is set to level 1 when the view is created. When the checked button changes, the
 * fragment asks the host activity to hide every tab and then show the one whose index is stored in
 * the button's tag. The host must be a ScmyMainPageActivity, and every tab button's tag must be a
 * numeric string.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Fragment;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import android.support.annotation.NonNull;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;

public class MainNavigateFragment extends Fragment {

    /**
     * Tab index constants, counting from 0.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int TAB_FOURTH = 3;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        RadioGroup rootView = (RadioGroup) inflater.inflate(R.layout.scmy_layout_bottom_navigate, group, false);

        RadioButton tab1 = (RadioButton) rootView.findViewById(R.id.rb_first);
        RadioButton tab2 = (RadioButton) rootView.findViewById(R.id.rb_second);
        RadioButton tab3 = (RadioButton) rootView.findViewById(R.id.rb_third);

        StateListDrawable drawable;
        // Index 1 of getCompoundDrawables() is the top drawable (the order is left, top, right,
        // bottom); the cast needs the layout to give it a StateListDrawable.
        drawable = (StateListDrawable) tab1.getCompoundDrawables()[1];
        drawable.setLevel(1);

        drawable = (StateListDrawable) tab2.getCompoundDrawables()[1];
        drawable.setLevel(1);

        drawable = (StateListDrawable) tab3.getCompoundDrawables()[1];
        drawable.setLevel(1);

        rootView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tag is parsed as a string, so a tag of "2" leads to showTab(2). Hiding
                // everything first leaves only the chosen tab visible.
                RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                ((ScmyMainPageActivity)getActivity()).hideAllTabs();
                ((ScmyMainPageActivity)getActivity()).showTab(Integer.parseInt((String)checkedButton.getTag()));
            }
        });

        return rootView;
    }
}
