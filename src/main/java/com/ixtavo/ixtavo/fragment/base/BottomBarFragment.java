/*
 * Builds a three-slot bottom bar from one shared layout. Each slot's icon and label come from
 * abstract getters, and taps on each slot's container go to onLeftClick, onMidClick or
 * onRightClick. The getters are read only once, inside onCreateView, so a subclass whose values
 * change later sees no update until the view is recreated.
 */
package com.ixtavo.ixtavo.fragment.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;

public abstract class BottomBarFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inf.inflate(R.layout.scmy_fragment_base_bottombar, container, false);
        // The three slots are filled in the same order: icon, then label, then click listener.
        if(rootView != null) {
            ((ImageView)rootView.findViewById(R.id.iv_bottom_btn_left)).setImageResource(getLeftIconRes());
            ((ImageView)rootView.findViewById(R.id.iv_bottom_btn_mid)).setImageResource(getMidIconRes());
            ((ImageView)rootView.findViewById(R.id.iv_bottom_btn_right)).setImageResource(getRightIconRes());

            ((TextView)rootView.findViewById(R.id.tv_bottom_btn_left)).setText(getLeftText());
            ((TextView)rootView.findViewById(R.id.tv_bottom_btn_mid)).setText(getMidText());
            ((TextView)rootView.findViewById(R.id.tv_bottom_btn_right)).setText(getRightText());

            ((RelativeLayout) rootView.findViewById(R.id.rl_bottom_btn_left)).setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.rl_bottom_btn_mid)).setOnClickListener(this);
            ((RelativeLayout) rootView.findViewById(R.id.rl_bottom_btn_right)).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The fragment is the one listener for all three slot containers, so the view id picks the
        // handler; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_bottom_btn_left:
                onLeftClick();
                break;
            case R.id.rl_bottom_btn_mid:
                onMidClick();
                break;
            case R.id.rl_bottom_btn_right:
                onRightClick();
                break;
            default:
                break;
        }
    }

    /**
     * Drawable resource ids passed to setImageResource for the left, middle and right icons.
     */
    public abstract int getLeftIconRes();
    public abstract int getMidIconRes();
    public abstract int getRightIconRes();

    /**
     * Labels set on the matching TextViews during onCreateView.
     */
    public abstract String getLeftText();
    public abstract String getMidText();
    public abstract String getRightText();

    /**
     * Called from onClick on the main thread when the matching slot container is tapped.
     */
    public abstract void onLeftClick();
    public abstract void onMidClick();
    public abstract void onRightClick();
}
