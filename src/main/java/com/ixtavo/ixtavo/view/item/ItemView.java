/*
 * Base for items whose createView builds a view; getView builds a new one on every call, using an
 * application-context inflater.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtavo.ixtavo.util.ScmyCoreUtils;

/**
 * 条目基类
 */
public abstract class ItemView {

    protected LayoutInflater inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());

    public abstract View createView();

    public View getView() {
        return createView();
    }
}
