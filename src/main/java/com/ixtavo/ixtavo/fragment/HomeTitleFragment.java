/*
 * Shows a fixed home title layout through the base class and adds no behavior.
 */
package com.ixtavo.ixtavo.fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HomeTitleFragment extends BaseLayoutFragment {
    
    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_home_title;
    }
}
