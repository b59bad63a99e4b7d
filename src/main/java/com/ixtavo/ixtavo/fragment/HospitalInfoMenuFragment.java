/*
 * Bottom bar of the hospital info screen with three icon-and-label actions supplied through the
 * BottomBarFragment hooks. Only the left action does work: it opens the dialler with the phone
 * number that ScmyHospitalInfoActivity holds. The middle and right actions only log.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.fragment.base.BottomBarFragment;

public class HospitalInfoMenuFragment extends BottomBarFragment {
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
        Log.d("test", "left clicked");
        // HospitalIntroFragment stores the hospital's phone field through setHospitalPhone, and
        // this value is dialled.
        dialPhone(((ScmyHospitalInfoActivity) getActivity()).getHospitalPhone());
    }

    @Override
    public void onMidClick() {
        Log.d("test", "mid clicked");
    }

    @Override
    public void onRightClick() {
        Log.d("test", "right clicked");
    }

    /**
     * A null or empty number, such as before the hospital reply has arrived, does nothing;
     * otherwise ACTION_DIAL opens the dialler with the number filled in and does not place the
     * call.
     */
    private void dialPhone(String phoneNumber){
        if(!TextUtils.isEmpty(phoneNumber)){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
