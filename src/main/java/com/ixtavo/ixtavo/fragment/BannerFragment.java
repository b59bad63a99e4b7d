/*
 * Builds a home-screen banner carousel. On view creation it finds the pager and marker row, then
 * asks ApiClient for banners and passes itself as the SelectionListener. When the JSON reply
 * reaches onSelected, it parses it and installs a BannerAdapter. It then inflates one marker image
 * per banner element and hooks an IndicatorPageListener over those markers. initViews must run
 * before the request so the callback finds the pager, marker list and inflater ready. The failure
 * callback does nothing.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.BannerAdapter;
import com.ixtavo.ixtavo.banner.IndicatorPageListener;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqHomeBanner;
import com.ixtavo.ixtavo.entity.response.ScmyRspHomeBanner;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

public class BannerFragment extends BaseLayoutFragment implements SelectionListener{

    private ViewPager bannerPager;
    private LinearLayout markerLayout;
    private ArrayList<ImageView> markers;
    private View rootView;
    private LayoutInflater inflater;

    private IndicatorPageListener pageListener;
    private ScmyRspHomeBanner bannerResponse;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_banner;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The base class inflates getLayoutRes(); if it returns null, no views are looked up and
        // no request is sent.
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView != null) {
            initViews();
            requestBanner();
        }
        return rootView;
    }

    private void requestBanner() {
        ScmyReqHomeBanner request = new ScmyReqHomeBanner();
        // Only the type field is set before sending; the reply comes back to this fragment through
        // onSelected or onCleared.
        request.type = 1;
        ApiClient.listBanners(this, request);
    }

    private void initViews() {
        bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner);
        markers = new ArrayList<>();
        markerLayout = (LinearLayout) rootView.findViewById(R.id.banner_marker);
        // Built from the application context and used only by addMarkers to inflate marker
        // templates.
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

    @Override
    public void onSelected(String msg) {
        Log.d("test", "banner :" + msg);
        bannerResponse = JSON.parseObject(msg, ScmyRspHomeBanner.class);
        // A null or empty element list leaves the pager without an adapter and adds no markers.
        if (bannerResponse.data.eles != null && bannerResponse.data.eles.size() > 0) {
            bannerPager.setAdapter(new BannerAdapter(getActivity(), bannerResponse));
            addMarkers();
            pageListener = new IndicatorPageListener(markers);
            bannerPager.setOnPageChangeListener(pageListener);
            // Setting the listener does not fire for the page already showing, so page 0 is
            // selected by hand to highlight the first marker.
            pageListener.onPageSelected(0);
        }
    }

    @Override
    public void onCleared() {

    }

    private void addMarkers() {
        for (int i = 0; i < bannerResponse.data.eles.size(); i++) {
            // Each marker is detached from its template parent before being added, because a view
            // with a parent cannot be added to another ViewGroup. With 3 banner elements, 3
            // markers end up in both the list and the row, indexed like the pages.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.scmy_banner_mark_temp, null);
            ImageView markerImage = (ImageView) layout.findViewById(R.id.marker);
            layout.removeView(markerImage);
            markers.add(markerImage);
            markerLayout.addView(markerImage);
        }
    }
}
