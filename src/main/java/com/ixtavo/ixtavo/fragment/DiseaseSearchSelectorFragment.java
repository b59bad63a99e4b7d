/*
 * Two-option radio selector for the disease search results that also acts as a PickSource.
 * Listeners register with addPickListener, and notifyPicked calls each of them in the order they
 * were added. Checking a radio button routes through onCheckedChanged to onSelectOne or
 * onSelectTwo, chosen by button id.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.PickSource;
import com.ixtavo.ixtavo.callback2.PickListener;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

import java.util.ArrayList;

public class DiseaseSearchSelectorFragment extends BaseLayoutFragment implements RadioGroup.OnCheckedChangeListener, PickSource {

    private View rootView;
    /**
     * Listeners in registration order; the same listener can be added twice and is then called
     * twice, and removePickListener drops only its first occurrence.
     */
    private ArrayList<PickListener> callbacks = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_disease_search_result_selector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            initRadioGroup();
        }
        return rootView;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_disease_search_selector);
        // The listener is attached before the first button is checked, so the default selection
        // also passes through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        // 默认选中第一项
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void addPickListener(PickListener listener) {
        callbacks.add(listener);
    }

    @Override
    public void removePickListener(PickListener listener) {
        callbacks.remove(listener);
    }

    @Override
    public void notifyPicked(String pickedItem, int pickedItemIndex) {
        for (PickListener listener : callbacks){
            listener.onPicked(pickedItem, pickedItemIndex);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons fall to default and do nothing.
        switch (checkedId) {
            case R.id.rb_disease_search_one:
                onSelectOne();
                break;
            case R.id.rb_disease_search_two:
                onSelectTwo();
                break;
            default:
                break;
        }
    }

    private void onSelectOne() {

    }

    private void onSelectTwo() {

    }
}
