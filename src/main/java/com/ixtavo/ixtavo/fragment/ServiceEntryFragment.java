/*
 * Provides the three slots of a BottomBarFragment by position. The left slot shows phone
 * consultation (电话咨询), the middle shows the registration guide (挂号攻略), and the right shows route
 * navigation (线路导航), each with its own icon.
 */
package com.ixtavo.ixtavo.fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BottomBarFragment;

public class ServiceEntryFragment extends BottomBarFragment {
    @Override
    public int getLeftIconRes() {
        return R.drawable.phone_call;
    }

    @Override
    public int getMidIconRes() {
        return R.drawable.reg_strategy;
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.route_navi;
    }

    @Override
    public String getLeftText() {
        return "电话咨询";
    }

    @Override
    public String getMidText() {
        return "挂号攻略";
    }

    @Override
    public String getRightText() {
        return "线路导航";
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onMidClick() {

    }

    @Override
    public void onRightClick() {

    }
}
