/*
 * The hospital list of the search screen, built on BaseRefreshListFragment. Requests use the
 * request object held by ScmyHospitalDirectActivity, so area and sort settings written there by
 * other fragments are what gets sent. Replies come back through onSelected, which either shows a
 * failure message or fills one reused HospitalSearchAdapter; a failed call shows a retry message.
 * Tapping a row opens ScmyHospitalInfoActivity for that hospital.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.adapter.HospitalSearchAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalListEle;
import com.ixtavo.ixtavo.network.ApiClient;

public class HospitalListFragment extends BaseRefreshListFragment {
    @Override
    public void loadData() {
        // The base class's loadData runs first, then the list call is sent with the shared
        // request.
        super.loadData();
        // request is null until createRequest has run.
        ApiClient.listHospitals(this, request);
    }

    private ReqJsonHospitalList request;

    @Override
    public ScmyReqPageBase createRequest() {
        // Keeps the activity's request in a field so loadData and onSelected use the same object.
        request = ((ScmyHospitalDirectActivity) getActivity()).getHospitalListRequest();
        return request;
    }

    private HospitalSearchAdapter adapter;

    @Override
    public void onSelected(String jsonString) {
        ScmyRspHospitalList hospitalList = com.alibaba.fastjson.JSON.parseObject(jsonString, ScmyRspHospitalList.class);
        // A reply with an empty eles list shows the no-results text in place of the list.
        if (!hasData(hospitalList)) {
            showFailure("抱歉,暂无相关医院");
        } else {
            showContent();
            // The first reply creates and attaches the adapter; later replies hand the new list to
            // that same adapter.
            if (getListView().getAdapter() == null) {
                adapter = new HospitalSearchAdapter(this, hospitalList);
                getListView().setAdapter(adapter);
            } else {
                adapter.setHospitalList(hospitalList);
            }
            // Compared as a string, so sortByDistance must be non-null; HospitalDirectFragment
            // seeds it with "false".
            if(request.sortByDistance.equals("true")) {
                adapter.setShowGpi(true);
            } else {
                adapter.setShowGpi(false);
            }
            ((HospitalSearchAdapter) getListView().getAdapter()).notifyDataSetChanged();
            stopRefreshOrLoadMore();
            // The reply's total is stored in the inherited totalCount field.
            totalCount = hospitalList.data.total;
        }
    }

    private boolean hasData(ScmyRspHospitalList hospitalList) {
        return hospitalList.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        // On a failed call the retry message is shown and any refresh or load-more in progress is
        // stopped.
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ScmyHospitalInfoActivity.class);
        // The row id from the adapter goes out as "hospital_id" and the item's name as
        // "hospital_name".
        intent.putExtra("hospital_id", id);
        intent.putExtra("hospital_name", ((ScmyRspHospitalListEle) (adapter.getItem(position))).name);
        startActivity(intent);
    }
}
