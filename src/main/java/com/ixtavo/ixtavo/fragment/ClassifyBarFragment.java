/*
 * Shows three filter tabs above a hospital list (location, hospital type and nearby) and keeps at
 * most one tab highlighted after each click. The location and hospital-type tabs open drop-down
 * SelectPopups, and both popups share one ReqJsonHospitalList taken from the host activity. The
 * nearby tab writes coordinates and a distance flag into that same request and sends it itself.
 * Between onStart and onStop, the list fragment tagged "hospital_recomm_list" listens to both
 * popups, and it also receives the nearby results as the ApiClient callback. This fragment listens
 * to the popups too, so it can relabel the active tab and clear its highlight when a popup closes.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.factory.HolderFactory;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.popup.SelectPopup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 医院列表的分类栏: 按地区, 按医院, 按距离;
 */
public class ClassifyBarFragment extends BaseLayoutFragment implements View.OnClickListener, PopupWindow.OnDismissListener, SelectionListener{

    /**
     * Holds the index last passed to setItemState, which is not always the highlighted tab.
     * resetClassifySelection walks indices 0 to 2 and leaves it at 2, then each click handler
     * overwrites it with its own index. onDismiss and onSelected read it to find the active tab.
     */
    private int selectedIndex;   // 选择的View的下标;
    /**
     * Holds one map per tab in a fixed order: 0 is location, 1 is hospital, 2 is nearby. The click
     * handlers hard-code these indices, so the order in initClassifyItems must match them.
     * "container" is the clickable layout, "tv" and "iv" are child view ids, and "window" is the
     * popup, present only for indices 0 and 1.
     */
    private ArrayList<HashMap<String, Object>> classifyItems;

    private View rootView;

    /**
     * The same object is handed to both popups and is mutated by onNearbyClick, so all three tabs
     * work on one request.
     */
    private ReqJsonHospitalList hospitalListRequest;

    /**
     * Looked up by tag in onStart and cached there, so it stays null until the first onStart.
     */
    private RefreshListFragment recommendFragment;

    private SelectPopup locationWindow;
    private SelectPopup hospitalWindow;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_classifybar;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(view != null){
            rootView = view;
            // initWindows must run before initClassifyItems, because the item maps store the popup
            // references; in the other order their "window" entries would be null.
            initWindows();
            initClassifyItems(view);

            ((TextView)view.findViewById(R.id.tv_hospital_intro_address)).setText(ScmyCoreUtils.getAddress());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(recommendFragment == null){
            // Cached after the first lookup, so later starts reuse the same instance; the lookup
            // only succeeds if the fragment manager already holds a fragment under this tag.
            recommendFragment = (RefreshListFragment) getFragmentManager().findFragmentByTag("hospital_recomm_list");
        }

        // Registered on every start and removed in onStop, so each registration is paired with a
        // removal.
        locationWindow.addListener(recommendFragment);
        hospitalWindow.addListener(recommendFragment);
    }

    @Override
    public void onStop() {
        super.onStop();
        locationWindow.removeListener(recommendFragment);
        hospitalWindow.removeListener(recommendFragment);
    }

    private void initWindows() {
        locationWindow = HolderFactory.createHolder(HolderFactory.TYPE_CITY);
        locationWindow.setOnDismissListener(this);
        locationWindow.addListener(this);

        hospitalWindow = HolderFactory.createHolder(HolderFactory.TYPE_HOSPITAL_TYPE);
        hospitalWindow.setOnDismissListener(this);
        hospitalWindow.addListener(this);

        // The cast requires the host to be ScmyHospitalDirectActivity; any other host throws
        // ClassCastException here.
        hospitalListRequest = ((ScmyHospitalDirectActivity)getActivity()).getHospitalListRequest();

        locationWindow.setRequest(hospitalListRequest);
        hospitalWindow.setRequest(hospitalListRequest);
    }

    private void initClassifyItems(View view) {
        classifyItems = new ArrayList<>();

        HashMap<String, Object> locationItems = new HashMap<>();

        RelativeLayout locationItemContainer = (RelativeLayout) view.findViewById(R.id.rl_location_classify);
        locationItemContainer.setOnClickListener(this);

        locationItems.put("container", locationItemContainer);
        locationItems.put("tv", R.id.tv_location_classify);
        locationItems.put("iv", R.id.iv_location_classify);
        locationItems.put("window", locationWindow);
        locationItems.put("gpi", false);

        classifyItems.add(locationItems);

        HashMap<String, Object> hospitalItems = new HashMap<>();

        RelativeLayout hospitalItemContainer = (RelativeLayout) view.findViewById(R.id.rl_hospital_classify);
        hospitalItemContainer.setOnClickListener(this);

        hospitalItems.put("container", hospitalItemContainer);
        hospitalItems.put("tv", R.id.tv_hospital_classify);
        hospitalItems.put("iv", R.id.iv_hospital_classify);
        hospitalItems.put("window", hospitalWindow);
        hospitalItems.put("gpi", false);

        classifyItems.add(hospitalItems);

        HashMap<String, Object> nearbyItems = new HashMap<>();

        RelativeLayout nearbyContainer = (RelativeLayout) view.findViewById(R.id.rl_nearby_classify);
        nearbyContainer.setOnClickListener(this);

        nearbyItems.put("container", nearbyContainer);
        nearbyItems.put("tv", R.id.tv_nearby_classify);
        nearbyItems.put("iv", R.id.iv_nearby_classify);
        nearbyItems.put("gpi", true);

        classifyItems.add(nearbyItems);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_location_classify:
                onLocationClick(view);
                break;
            case R.id.rl_hospital_classify:
                onHospitalClick(view);
                break;
            case R.id.rl_nearby_classify:
                onNearbyClick(view);
                break;
        }
    }

    /**
     * Clears the highlight on every tab. As a side effect, setItemState leaves selectedIndex at
     * the last index, 2.
     */
    private void resetClassifySelection() {
        for(int i = 0; i < classifyItems.size(); i++){
            setItemState((View)classifyItems.get(i).get("container"), false,
                    (int)classifyItems.get(i).get("tv"),
                    (int) classifyItems.get(i).get("iv"),
                    i);
        }
    }

    /**
     * Sets the selected state on the container and on its text and icon children together, so
     * their selector states stay in step. It records index as selectedIndex even when deselecting.
     */
    private void setItemState(View container, boolean selected, int tvId, int ivId, int index) {
        TextView tv = (TextView) container.findViewById(tvId);
        tv.setSelected(selected);

        ImageView iv = (ImageView) container.findViewById(ivId);
        iv.setSelected(selected);

        container.setSelected(selected);

        selectedIndex = index;
    }

    private void onLocationClick(View v) {
        // Read before resetClassifySelection, which clears this same view; read afterwards, it
        // would always be false and the tab could never be toggled off.
        boolean wasSelected = v.isSelected();
        resetClassifySelection();
        if(!wasSelected){
            setItemState(v, true, R.id.tv_location_classify, R.id.iv_location_classify, 0);
            // Anchored to the fragment's root view, so the popup drops below the whole bar rather
            // than below the single tab.
            locationWindow.showAsDropDown(rootView);
        }else{
            setItemState(v, false, R.id.tv_location_classify, R.id.iv_location_classify, 0);
        }
    }

    /**
     * Uses the same toggle as onLocationClick, here for index 1 and the hospital popup.
     */
    private void onHospitalClick(View v) {
        boolean wasSelected = v.isSelected();
        resetClassifySelection();
        if(!wasSelected){
            setItemState(v, true, R.id.tv_hospital_classify, R.id.iv_hospital_classify, 1);
            hospitalWindow.showAsDropDown(rootView);
        }else{
            setItemState(v, false, R.id.tv_hospital_classify, R.id.iv_hospital_classify, 1);
        }
    }

    /**
     * The nearby tab has no popup. When it is switched on, it writes the current coordinates and a
     * "true" distance flag into the shared request and calls the list API directly, with the
     * recommend list fragment as callback. Those fields stay set on the shared request after the
     * tab is toggled off.
     */
    private void onNearbyClick(View v) {
        boolean wasSelected = v.isSelected();
        resetClassifySelection();
        if(!wasSelected){
            setItemState(v, true, R.id.tv_nearby_classify, R.id.iv_nearby_classify, 2);
            // send a request to server, get nearby hospitals;
            hospitalListRequest.lnglat = ScmyCoreUtils.getCoordinates();
            hospitalListRequest.sortByDistance = "true";

            ApiClient.listHospitals(recommendFragment, hospitalListRequest);
        }else{
            setItemState(v, false, R.id.tv_nearby_classify, R.id.iv_nearby_classify, 2);
        }
    }

    /**
     * Runs when either popup is dismissed and deselects the tab at selectedIndex. That is the tab
     * that opened the popup, as long as no other tab was clicked in between.
     */
    @Override
    public void onDismiss() {
        setItemState((View)classifyItems.get(selectedIndex).get("container"), false,
                (int)classifyItems.get(selectedIndex).get("tv"),
                (int)classifyItems.get(selectedIndex).get("iv"),
                selectedIndex);
    }

    @Override
    public void onCleared() {

    }

    /**
     * Ignores the selection argument and labels the active tab with the tag the popup stored on
     * its list view. For example, with selectedIndex 0, the location popup's tag becomes the text
     * of tv_location_classify.
     */
    @Override
    public void onSelected(String selection) {
        String innerSelection = (String) ((SelectPopup)classifyItems.get(selectedIndex).get("window")).getListView().getTag();
        ((TextView)rootView.findViewById((int)classifyItems.get(selectedIndex).get("tv"))).setText(innerSelection);
    }
}
