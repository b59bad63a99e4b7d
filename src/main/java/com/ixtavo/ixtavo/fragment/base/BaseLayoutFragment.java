/*
 * Inflates a layout resource chosen by the subclass as the fragment's view, without attaching it
 * to the container, so subclasses supply only getLayoutRes.
 */
package com.ixtavo.ixtavo.fragment.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLayoutFragment extends Fragment {
    public abstract int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        return inf.inflate(getLayoutRes(), container, false);
    }
}
