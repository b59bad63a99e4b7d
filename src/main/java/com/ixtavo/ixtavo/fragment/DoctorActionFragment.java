/*
 * Supplies the icons, labels and click actions of the bottom bar on the doctor details screen. The
 * middle action sends a like request, the right action opens the comment editor or the login
 * screen, and the left action does nothing. The doctor id is always read by casting the host
 * activity to ScmyDoctorsInfoDetailsActivity, so the fragment must be hosted there. A successful
 * like raises the count on the fragment tagged "scmy_doctor_details_content" in the same fragment
 * manager.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyEditCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqLikeParams;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.fragment.base.BottomBarFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class DoctorActionFragment extends BottomBarFragment {
    private ScmyReqLikeParams likeParams;
    private SharedPreferences prefs;
    private long doctorId;
    private long userId;
    private String likeKey;

    @Override
    public int getLeftIconRes() {
        return R.drawable.reg_strategy;
    }

    @Override
    public int getMidIconRes() {
        return R.drawable.like_blue;
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.comment;
    }

    @Override
    public String getLeftText() {
        return "我要挂号";
    }

    @Override
    public String getMidText() {
        return "点赞";
    }

    @Override
    public String getRightText() {
        return "我要留言";
    }


    @Override
    public void onLeftClick() {
    }

    @Override
    public void onMidClick() {
        likeDoctor();
    }

    /**
     * Logged-in users go to the comment editor with type 2 and busyId set to the doctor id. These
     * are the keys CommentsFragment reads from its intent. Other users are sent to login with no
     * extras, so they must tap again afterwards.
     */
    @Override
    public void onRightClick() {
        if (ScmyCoreUtils.isLoggedIn()) {
            long docId = ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDocId();
            Intent intent = new Intent(getActivity(), ScmyEditCommentActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("busyId", docId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ScmyLoginActivity.class);
            startActivity(intent);
        }
    }

    // 本地记录的“医生-用户”点赞状态
    private boolean isLiked() {
        // The flag is stored under the key doctorId-userId in the "scmylike" preferences. For
        // example, doctor 12 and user 7 give the key "12-7", and a key never written reads as
        // false.
        prefs = getActivity().getSharedPreferences("scmylike", Context.MODE_PRIVATE);
        doctorId = ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDocId();
        userId = ScmyCoreUtils.getUserId();
        likeKey = doctorId + "-" + userId;
        return prefs.getBoolean(likeKey, false);
    }

    private void likeDoctor() {
        // A new params object is built on every click and carries only the doctor id.
        likeParams = new ScmyReqLikeParams();
        likeParams.docId = ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDocId();
        ApiClient.likeDoctor(new SelectionListener() {
            @Override
            public void onSelected(String json) {
                ScmyRspBase response = JSON.parseObject(json, ScmyRspBase.class);
                // errcode 0 means success. Only then is the like count raised on the fragment
                // tagged "scmy_doctor_details_content", while this screen is still shown.
                if (response.errcode == 0) {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                    // Once the screen is left there is no count to raise.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // The fragment found under this tag is cast to DoctorDetailsFragment, so it
                    // must be registered under exactly this tag.
                    DoctorDetailsFragment detailsFragment = (DoctorDetailsFragment) getFragmentManager().findFragmentByTag("scmy_doctor_details_content");
                    detailsFragment.incrementLikeCount();
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request gives the user no feedback, because this callback is empty.
            @Override
            public void onCleared() {

            }
        }, likeParams);
    }
}
