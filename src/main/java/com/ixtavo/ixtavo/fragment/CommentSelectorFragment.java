/*
 * Shows two radio tabs on the my-comment screen and switches the enclosing comment content between
 * advice comments and doctor comments. When the view is created, it reads the comment type from
 * the hosting ScmyMyCommentActivity and checks the matching tab. That check fires
 * onCheckedChanged, which moves the underline and calls the parent MyCommentContentFragment.
 * Separately, the fragment keeps a list of PickListeners, and notifyPicked hands each of them a
 * query and a mode.
 */
package com.ixtavo.ixtavo.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyMyCommentActivity;
import com.ixtavo.ixtavo.callback2.PickListener;
import com.ixtavo.ixtavo.callback2.PickSource;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

import java.util.ArrayList;

/**
 * Switches between the two comment lists of the my-comment screen
 */
public class CommentSelectorFragment extends BaseLayoutFragment
        implements RadioGroup.OnCheckedChangeListener, PickSource {

    /**
     * Listeners are kept in registration order. Adding the same one twice makes it receive each
     * pick twice, and removal drops only the first match.
     */
    private ArrayList<PickListener> listeners = new ArrayList<>();

    private int commentType;
    private View rootView;

    /**
     * Underlines below the two tabs; after each check, exactly one of them is visible.
     */
    private View lineOne;
    private View lineTwo;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_mycomment_selector;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initViews runs only when the base class produced a view, because every lookup goes
        // through rootView.
        if (rootView != null){
            initViews();
        }

        return rootView;
    }

    private void initViews(){
        RadioGroup rgSearchSelector = (RadioGroup) rootView.findViewById(R.id.rg_disease_search_selector);
        RadioButton searchButtonOne = (RadioButton) rootView.findViewById(R.id.rb_disease_search_one);
        RadioButton searchButtonTwo = (RadioButton) rootView.findViewById(R.id.rb_disease_search_two);
        lineOne = rootView.findViewById(R.id.v_line1);
        lineTwo = rootView.findViewById(R.id.v_line2);
        // The listener is attached before a button is checked, so the first setChecked already
        // fires onCheckedChanged and loads the first list.
        rgSearchSelector.setOnCheckedChangeListener(this);

        // Requires the host activity to be ScmyMyCommentActivity. A type of 1 selects the first
        // tab; any other value selects the second.
        commentType = ((ScmyMyCommentActivity)getActivity()).getCommentType();
        if (commentType ==1){
            searchButtonOne.setChecked(true);
        }else {
            searchButtonTwo.setChecked(true);
        }

    }


    @Override
    public void addPickListener(PickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePickListener(PickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyPicked(String query, int mode) {
        for (PickListener listener: listeners) {
            listener.onPicked(query, mode);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than the two tab buttons are ignored, leaving the lines and the content as
        // they were.
        switch (checkedId) {
            case R.id.rb_disease_search_one:
                lineOne.setVisibility(View.VISIBLE);
                lineTwo.setVisibility(View.GONE);
                showOneContent();
                break;
            case R.id.rb_disease_search_two:
                lineOne.setVisibility(View.GONE);
                lineTwo.setVisibility(View.VISIBLE);
                showTwoContent();
                break;
        }
    }

    /**
     * Needs to be nested in a MyCommentContentFragment, which adds this one to its own fragment
     * manager.
     */
    private void showOneContent(){
        MyCommentContentFragment fragment = (MyCommentContentFragment)getParentFragment();
        fragment.showAdviceComments();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showTwoContent(){

        // Relies on the same parent fragment as showOneContent and asks it to switch to doctor
        // comments.
        MyCommentContentFragment fragment = (MyCommentContentFragment)getParentFragment();
        fragment.showDoctorComments();

    }

}
