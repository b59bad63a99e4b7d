/*
 * Styles a subclass-chosen layout as a title bar, applying background colour and alpha, title text
 * and colour, and optionally a right image button with its icon and listener. All of these are
 * read from getters once, during onCreateView, and the inflated view is kept for getRootView. The
 * title also names the page in Umeng analytics, started in onResume and ended in onPause, so
 * getTitle should return the same string at both points.
 */
package com.ixtavo.ixtavo.fragment.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;

public abstract class TitleBarFragment extends Fragment {
    private View rootView;
    /**
     * Returns null until onCreateView has produced a view.
     */
    public View getRootView() {
        return rootView;
    }
    public abstract int getLayoutRes();

    public abstract int getTitleViewId();
    public abstract String getTitle();

    public abstract boolean hasRightButton();
    public abstract int getRightButtonId();
    public abstract int getRightButtonIcon();
    public abstract View.OnClickListener getRightButtonListener();

    /**
     * Default colours come from the app's colour resources, and subclasses override them to
     * recolour the bar.
     */
    public int getTitleBarBackgroundColor(){
        return getResources().getColor(R.color.colorTitlebarBackground);
    }

    public int getTitleBarTextColor(){
        return getResources().getColor(R.color.colorTitlebarText);
    }

    /**
     * 1 means fully opaque; the value is applied with setAlpha to the whole root view, children
     * included.
     */
    public float getBackgroundAlpha(){
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inf.inflate(getLayoutRes(), container, false);
        if(rootView != null) {
            this.rootView = rootView;
            rootView.setBackgroundColor(getTitleBarBackgroundColor());
            rootView.setAlpha(getBackgroundAlpha());
            TextView titleView = (TextView) rootView.findViewById(getTitleViewId());
            titleView.setText(getTitle());
            titleView.setTextColor(getTitleBarTextColor());

            // When hasRightButton is false, the right-button getters are never called and the
            // button keeps its layout visibility.
            if(hasRightButton()) {
                ImageButton rightButton = (ImageButton) rootView.findViewById(getRightButtonId());
                rightButton.setImageResource(getRightButtonIcon());
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(getRightButtonListener());
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getTitle());
    }
}
