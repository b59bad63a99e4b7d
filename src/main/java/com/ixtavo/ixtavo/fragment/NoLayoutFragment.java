/*
 * Supplies 0 as its layout resource to BaseLayoutFragment.
 */
package com.ixtavo.ixtavo.fragment;

import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class NoLayoutFragment extends BaseLayoutFragment {

    @Override
    public int getLayoutRes() {
        return 0;
    }
}
