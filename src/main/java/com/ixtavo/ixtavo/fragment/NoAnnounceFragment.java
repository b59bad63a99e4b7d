/*
 * Inflates one fixed layout through the base class and adds no behaviour of its own.
 */
package com.ixtavo.ixtavo.fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class NoAnnounceFragment extends BaseLayoutFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_has_no_announce;
    }
}
