/*
 * Popup listing two fixed gender labels. Tapping one passes that string to selectListener and
 * closes the popup, so selectListener must be set before a tap.
 */
package com.ixtavo.ixtavo.view.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixtavo.ixtavo.adapter.GenderAdapter;
import com.ixtavo.ixtavo.callback2.PickListener;

import java.util.ArrayList;

public class GenderPopup extends SelectPopup {

    private ArrayList<PickListener> pickListeners;

    private String[] genders;

    /**
     * Empty because the entries are fixed in initView rather than loaded.
     */
    @Override
    public void loadData(String data) {

    }

    @Override
    public void initView() {
        super.initView();

        pickListeners = new ArrayList<>();
        genders = new String[]{"男", "女"};

        // Must follow super.initView, which sets FILL_PARENT, so that the popup shrinks to fit its
        // two rows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        getListView().setAdapter(new GenderAdapter(genders));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectListener.onResult(((String)parent.getItemAtPosition(position)));
                dismiss();
            }
        });

    }

}
