/*
 * Shows a hospital's departments in a list with the paging gestures turned off. The request object
 * comes from the hosting ScmyHospitalInfoActivity, and loadData sends it through
 * ApiClient.countDoctorsInDept. onSelected parses the response and shows a failure text when it is
 * empty; otherwise it creates or updates the adapter and records the total. A tap opens the doctor
 * list for the tapped department.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.adapter.HospitalDeptAdapter;
import com.ixtavo.ixtavo.entity.request.ScmyReqHosDeptList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalDeptList;
import com.ixtavo.ixtavo.network.ApiClient;
import com.alibaba.fastjson.JSON;

public class HospitalDeptListFragment extends BaseRefreshListFragment {

    private ScmyReqHosDeptList request;
    private ScmyRspHospitalDeptList response;

    private HospitalDeptAdapter adapter;

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiClient.countDoctorsInDept(this, request);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        // The cast requires the host to be ScmyHospitalInfoActivity; this fragment shares that
        // activity's request object instead of building its own.
        request = ((ScmyHospitalInfoActivity) getActivity()).getDeptListRequest();
        return request;
    }

    @Override
    public void onSelected(String item) {
        response = JSON.parseObject(item, ScmyRspHospitalDeptList.class);
        if (!hasDepartments(response)) {
            showFailure("\u62b1\u6b49,\u6682\u65e0\u76f8\u5173\u79d1\u5ba4");
        } else {
            showContent();

            // Later responses reach the adapter through the list view, which holds the same
            // adapter set on the first response.
            if (adapter == null) {
                adapter = new HospitalDeptAdapter(response);
                getListView().setAdapter(adapter);
            } else {
                ((HospitalDeptAdapter) getListView().getAdapter()).setHospitalDeptList(response);
            }

            stopRefreshOrLoadMore();
            // totalCount is set only from non-empty responses; an empty response leaves the
            // previous value.
            totalCount = response.data.total;
        }
    }

    private boolean hasDepartments(ScmyRspHospitalDeptList deptList) {
        return deptList.data.eles.size() > 0;
    }

    @Override
    public void onCleared() {
        showFailure("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // response is null until the first result arrives, so taps before then are ignored.
        // The position indexes eles directly, so rows must match eles one to one.
        if (response != null) {
            Intent intent = new Intent(getActivity(), ScmyDoctorsInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("hid", response.data.eles.get(position).hosId);
            bundle.putInt("departmentId", response.data.eles.get(position).deptId);
            // The title joins the hospital and department names with a hyphen, so "A" and "B" give
            // "A-B".
            bundle.putString("title", response.data.eles.get(position).hosName + "-" + response.data.eles.get(position).deptName);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
