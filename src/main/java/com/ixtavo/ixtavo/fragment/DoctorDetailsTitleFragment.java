/*
 * Provides the title bar laid over the doctor details page, with back, collect and share buttons.
 * It starts fully transparent and registers as a BoundsListener on the details fragment, so
 * scrolling fades in the primary color. onStart fills the collect request from the logged-in user
 * and the host activity's request, then reads the locally stored collect state. Tapping collect
 * while logged in flips the flag and icon at once and sends an add or delete request. A successful
 * reply updates the stored count, posts it on EventBus and records the change locally; a refused
 * one flips the flag and icon back. Tapping collect while logged out opens the login screen
 * instead.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.callback.RequestProvider;
import com.ixtavo.ixtavo.callback2.BoundsListener;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqAddCollect;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocDetails;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.model2.IntHolder;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class DoctorDetailsTitleFragment extends BaseLayoutFragment implements View.OnClickListener, BoundsListener {
    private View rootView;
    private ImageButton backButton;
    private ImageButton collectButton;
    private ImageButton shareButton;

    /*
        collect
    */
    private ScmyReqAddCollect collectRequest;
    /**
     * isCollected decides which request a tap sends. collectedState keeps the last stored value
     * and is not refreshed while logged out.
     */
    private boolean isCollected;
    private boolean collectedState;


    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_doctor_details_title;
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        collectRequest = new ScmyReqAddCollect();

        // The bar starts with alpha 0, and onBoundsChanged raises the alpha as the page scrolls.
        rootView.setBackgroundColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(getResources().getColor(R.color.colorPrimary), 0));
        // The details fragment must already be registered under the tag
        // "scmy_doctor_details_content". findFragmentByTag returns null otherwise, and
        // addBoundsListener would then throw.
        attachToDetails();

        backButton = (ImageButton) rootView.findViewById(R.id.ib_doctor_details_title_back);
        collectButton = (ImageButton) rootView.findViewById(R.id.ib_doctor_details_title_collect);
        shareButton = (ImageButton) rootView.findViewById(R.id.ib_doctor_details_title_share);

        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    private void refreshCollectState() {
        if (ScmyCoreUtils.isLoggedIn()) {
            collectedState = ScmyCoreUtils.isCollected(collectRequest.userId, collectRequest.collectId, collectRequest.type);
        }

        // Flag and icon follow the stored state both ways.
        if (collectedState) {
            isCollected = true;
            collectButton.setImageResource(R.drawable.collect_light_checked);
        } else {
            isCollected = false;
            collectButton.setImageResource(R.drawable.collect_light_unchecked);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request is filled first because refreshCollectState reads its userId, collectId and
        // type.
        fillCollectRequest();
        refreshCollectState();
    }

    private void attachToDetails() {
        final DoctorDetailsFragment detailsFragment = (DoctorDetailsFragment) getFragmentManager()
                .findFragmentByTag("scmy_doctor_details_content");
        detailsFragment.addBoundsListener(this);
    }

    /*
            callback BoundsListener
             */
    @Override
    public void onBoundsChanged(int l, int t, int oldl, int oldt) {
        // The alpha scales with how far the page has scrolled past the header height. With a 200px
        // header, t=100 gives 0.5 and alpha 127, while t=400 gives 2 and is capped at 255. A
        // negative t, as in overscroll, counts as 0.
        float fraction = Math.max(t, 0)
                / getResources().getDimension(R.dimen.doctor_details_header);

        rootView.setBackgroundColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(getResources().getColor(R.color.colorPrimary), (int) Math.min(fraction * 255, 255)));
    }

    @Override
    public void onClick(View v) {
        // Only the back and collect ids have cases; any other id takes the default branch.
        switch (v.getId()) {
            case R.id.ib_doctor_details_title_back:
                getActivity().finish();
                break;
            case R.id.ib_doctor_details_title_collect:
                toggleCollect();
                break;
            default:
                break;
        }
    }

    private void toggleCollect() {
        if (ScmyCoreUtils.isLoggedIn()) {
            // Flag and icon flip before the request is sent. A refused request flips them back.
            if (isCollected) {
                isCollected = false;
                collectButton.setImageResource(R.drawable.collect_light_unchecked);
                removeCollect();
            } else {
                isCollected = true;
                collectButton.setImageResource(R.drawable.collect_light_checked);
                addCollect();
            }
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void fillCollectRequest() {
        collectRequest.userId = ScmyCoreUtils.getUserId();
        // The host activity must implement RequestProvider and return a ScmyReqDocDetails;
        // otherwise these casts throw.
        collectRequest.collectId = ((ScmyReqDocDetails) ((RequestProvider) getActivity()).getRequest()).id;
        // The same type value is used for the stored-state lookup and for the local add record.
        collectRequest.type = 1;
    }

    private void addCollect() {
        ApiClient.addCollect(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                ScmyRspBase rspBase = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspBase.class);

                // An errcode of 0 is treated as success. Any other value reverts the early flip
                // made in toggleCollect.
                if (rspBase.errcode == 0) {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();

                    //update collect count
                    int collectCount = ScmyCoreUtils.getDoctorsCollectCount() + 1;
                    ScmyCoreUtils.setDoctorsCollectCount(collectCount);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(collectCount));

                    // The local record is keyed by user, collect id and type. The removal in
                    // removeCollect passes only the user and collect id.
                    ScmyCoreUtils.addCollect(collectRequest.userId, collectRequest.collectId, collectRequest.type);
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "添加收藏失败", Toast.LENGTH_SHORT).show();
                    isCollected = false;
                    collectButton.setImageResource(R.drawable.collect_light_unchecked);
                }
            }

            @Override
            public void onCleared() {

            }
        }, collectRequest);
    }

    private void removeCollect() {
        // Unlike addCollect, this call also passes the host activity to ApiClient.
        ApiClient.deleteCollect(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                ScmyRspBase rspBase = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspBase.class);

                if (rspBase.errcode == 0) {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "移除收藏成功", Toast.LENGTH_SHORT).show();

                    //update collect count
                    int collectCount = ScmyCoreUtils.getDoctorsCollectCount() - 1;
                    ScmyCoreUtils.setDoctorsCollectCount(collectCount);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(collectCount));

                    ScmyCoreUtils.removeCollect(collectRequest.userId, collectRequest.collectId);
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), "移除收藏失败", Toast.LENGTH_SHORT).show();
                    isCollected = true;
                    collectButton.setImageResource(R.drawable.collect_light_checked);
                }
            }

            @Override
            public void onCleared() {

            }
        }, collectRequest, getActivity());
    }

}
