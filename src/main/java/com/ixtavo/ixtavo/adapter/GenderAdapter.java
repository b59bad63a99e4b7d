/*
 * Shows each gender string as one scmy_item_text row, with its text in tv_item_text, built on the
 * application context.
 */
package com.ixtavo.ixtavo.adapter;

import android.widget.ArrayAdapter;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

/**
 * 性别列表
 */
public class GenderAdapter extends ArrayAdapter<String> {

    public GenderAdapter(String[] genders) {
        super(ScmyCoreUtils.getAppContext(), R.layout.scmy_item_text, R.id.tv_item_text, genders);
    }
}
