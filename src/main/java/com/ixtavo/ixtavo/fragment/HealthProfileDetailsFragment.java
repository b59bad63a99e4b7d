/*
 * Loads one patient record by the id in the hosting activity's intent and fills text views and a
 * flow of photo thumbnails from it. onCreateView binds the views and builds the request, then
 * calls ApiClient.getPatient with this as the listener. onSelected parses the JSON, stores the raw
 * text back into the activity's intent, and renders it. photoUrls and viewIndexMap are shared by
 * showPhotos and onClick, so a tapped thumbnail opens the full-screen viewer at the matching
 * position.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqPatient;
import com.ixtavo.ixtavo.entity.response.ScmyRspPatientInfo;
import com.ixtavo.ixtavo.entity.response.ScmyRspPatientInfoEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class HealthProfileDetailsFragment extends BaseLayoutFragment implements View.OnClickListener, SelectionListener {

    private View rootView;
    private TextView nameView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView relationView;
    private TextView phoneView;
    private TextView medicalHistoryView;
    private TextView symptomView;

    /**
     * Built in bindViews; only its id is set before it is sent.
     */
    private ScmyReqPatient request;
    private ScmyRspPatientInfo info;
    private ScmyFlowLayout photoHolder;

    private LayoutInflater inflater;
    private String[] photoUrls;
    private HashMap<Integer, Integer> viewIndexMap;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_health_profile_details;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // bindViews must run before the request goes out, because it creates request and reads
            // its id.
            bindViews();
            ApiClient.getPatient(this, request, getActivity());
        }
        return rootView;
    }

    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_name);
        sexView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_sex);
        birthdayView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_birthday);
        relationView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_relation);
        phoneView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_phone);
        medicalHistoryView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_medical_history);
        symptomView = (TextView) rootView.findViewById(R.id.tv_health_profile_details_symptom);
        request = new ScmyReqPatient();
        // A missing "id" extra gives 0, and that value is still sent as the patient id.
        request.id = getActivity().getIntent().getLongExtra("id", 0L);

        // The inflater comes from the application context, not the one passed to onCreateView;
        // showPhotos reuses it for every thumbnail.
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        photoHolder = (ScmyFlowLayout) rootView.findViewById(R.id.flow_health_profile_details_image_holder);
        photoHolder.setVisibility(View.VISIBLE);

        // Starts empty on each view creation and is filled only in showPhotos.
        viewIndexMap = new HashMap<>();
    }

    @Override
    public void onSelected(String responseJson) {
        Log.d("test", responseJson);
        info = JSON.parseObject(responseJson, ScmyRspPatientInfo.class);
        // Keep the raw patient JSON in the activity's extras for the edit screen
        Bundle bundle = new Bundle();
        bundle.putString("patient_json", responseJson);
        getActivity().getIntent().putExtras(bundle);
        showPatientInfo();
    }

    @Override
    public void onCleared() {
    }

    private void showPatientInfo() {
        // Only the first element of eles is shown, so the response must hold at least one.
        ScmyRspPatientInfoEle data = info.data.eles.get(0);
        nameView.setText(data.name);
        // A sex code of 1 picks the first label; every other value, including 0, picks the second.
        sexView.setText(data.sex == 1 ? "\u7537" : "\u5973");
        birthdayView.setText(data.birthday);
        relationView.setText(relationText(data.patientRelation));
        phoneView.setText(data.mobile);
        // These append to the text already in the views instead of replacing it, so the layout's
        // existing text stays in front; a second response would append again.
        medicalHistoryView.setText(medicalHistoryView.getText().toString() + data.medicalHistory);
        symptomView.setText(symptomView.getText().toString() + data.symptom);
        // photos must be non-null. split keeps inner empty entries and drops trailing ones, so
        // "a.jpg,,b.jpg," gives three entries with an empty one at index 1.
        photoUrls = data.photos.split(",");
        showPhotos();
    }

    private void showPhotos() {
        for (int i = 0; i < photoUrls.length; i++) {
            // An empty entry is skipped, so "a.jpg,,b.jpg" shows a.jpg and b.jpg.
            if (photoUrls[i].equals("")) {
                continue;
            }
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.scmy_layout_health_profile_photo, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_health_profile_symptom);
            // Each thumbnail is forced to 190 by 190 pixels, overriding the size in its layout.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
            imageView.setOnClickListener(this);
            Log.d("test" , "" + imageView.hashCode());
            // Remember which photo each image view shows, for the full-screen viewer
            viewIndexMap.put(imageView.hashCode(), i);
            ImageButton button = (ImageButton) layout.findViewById(R.id.ib_health_profile_symptom);
            // The key uses i from the full array, not a count of shown images, so in
            // "a.jpg,,b.jpg" the b.jpg view maps to 2, its place in the photoUrls array sent to
            // the viewer. The per-photo button in the layout is hidden here.
            button.setVisibility(View.GONE);
            // Glide loads each URL into its view asynchronously, with a center crop and a
            // cross-fade.
            Glide.with(this).load(photoUrls[i]).centerCrop().crossFade().into(imageView);
            photoHolder.addView(layout);
        }
    }

    /**
     * Maps relation codes 1 to 4 to fixed labels; any other code gets the default label.
     */
    private String relationText(int value) {
        String relation;
        switch (value) {
            case 1:
                relation = "\u672c\u4eba";
                break;
            case 2:
                relation = "\u5bb6\u5ead\u6210\u5458";
                break;
            case 3:
                relation = "\u4eb2\u621a";
                break;
            case 4:
                relation = "\u670b\u53cb";
                break;
            default:
                relation = "\u5176\u4ed6";
        }
        return relation;
    }

    @Override
    public void onClick(View view) {
        // Opens the viewer in "multi" mode with the whole photoUrls array, empty entries included,
        // and the index looked up by the clicked view's hashCode. Only thumbnail image views
        // register this listener.
        Intent intent = new Intent(getActivity(), ScmyTouchImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "multi");
        bundle.putStringArray("urls", photoUrls);
        bundle.putInt("index", viewIndexMap.get(view.hashCode()));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
