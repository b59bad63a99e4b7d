/*
 * Shows advanced-search results supplied by the SearchAdvFragment tagged "search_title_adv", with
 * which this fragment registers itself as a pick listener. onPicked forwards search JSON to
 * onSelected and shows the fragment, and any other pick type hides it. onSelected parses the
 * result and shows a failure text when all four lists are empty. Otherwise it creates the adapter
 * once and updates it on later results. Tapping a row opens the department, disease, hospital or
 * doctor screen, with the row's id and name passed as intent extras.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchResultActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.adapter.AdvSearchAdapter;
import com.ixtavo.ixtavo.callback2.PickListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyMultiLayout;
import com.ixtavo.ixtavo.entity.response.ScmyRspAdvSearch;
import com.ixtavo.ixtavo.entity.response.ScmyRspDeptList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDocList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHosList;

/**
 * 高级搜索后，搜索结果展示页
 **/
public class SearchFragment extends BaseRefreshListFragment implements PickListener {

    private View rootView;
    private ListView listView;
    private AdvSearchAdapter adapter;
    private SearchAdvFragment advSearchFragment;

    @Override
    public boolean isPullRefreshEnabled() {
        // Overrides the parent's true so no pull gesture starts a refresh.
        return false;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        // The parent's createRequest call gets null from this class, so the request stays null and
        // results arrive only through onPicked.
        super.loadData();
    }

    @Override
    public ScmyReqPageBase createRequest() {
        return null;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            listView = getListView();
            // The tagged fragment must already be in this FragmentManager and be a
            // SearchAdvFragment, otherwise the cast or the addPickListener call fails.
            advSearchFragment = (SearchAdvFragment) getFragmentManager().
                    findFragmentByTag("search_title_adv");
            advSearchFragment.addPickListener(this);
        }

        return rootView;
    }

    @Override
    public void onSelected(String json) {
        final ScmyRspAdvSearch response = com.alibaba.fastjson.JSON.parseObject(json, ScmyRspAdvSearch.class);
        // hasResults reads all four lists without null checks, so the response must contain data
        // and every list.
        if (!hasResults(response)) {
            showFailure("搜索无结果");
        } else {
            showContent();
            // The first non-empty result creates the adapter and hides the divider once. Later
            // results reuse the same adapter.
            if (adapter == null) {
                hideDivider();
                adapter = new AdvSearchAdapter(getActivity(), response, advSearchFragment, this);
                listView.setAdapter(adapter);
            } else {
                adapter.updateData(response);
            }

            // Unless onRefresh has run, the load mode is still empty, so this ends the load-more
            // state.
            stopRefreshOrLoadMore();
        }
    }

    private boolean hasResults(ScmyRspAdvSearch response) {
        return (response.data.deptList.size() > 0 || response.data.diseList.size() > 0 || response.data.hosList.size() > 0 || response.data.docList.size() > 0);
    }

    private void hideDivider() {
        listView.setDividerHeight(0);
    }

    @Override
    public void onCleared() {
        showFailure("连接失败,请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Every row is a ScmyMultiLayout, and its mtype selects the concrete class that the casts
        // below assume.
        int type = ((ScmyMultiLayout) adapterView.getItemAtPosition(position)).mtype;
        switch (type) {
            case AdvSearchAdapter.TYPE_DEPT:
                String title = ((ScmyRspDeptList) adapterView.getItemAtPosition(position)).deptName;
                // Department ids are ints, while the other three kinds use long ids, and each
                // target activity reads its own extra keys.
                int deptID = ((ScmyRspDeptList) adapterView.getItemAtPosition(position)).deptId;
                openDepartment(deptID,title);
                break;
            case AdvSearchAdapter.TYPE_DISEASE:
                long diseaseId = ((ScmyRspDiseList) adapterView.getItemAtPosition(position)).diseaseId;
                String diseaseName = ((ScmyRspDiseList) adapterView.getItemAtPosition(position)).diseaseName;
                openDiseaseDetail(diseaseId, diseaseName);
                break;
            case AdvSearchAdapter.TYPE_HOSPITAL:
                long hosID = ((ScmyRspHosList) adapterView.getItemAtPosition(position)).id;
                String hosName = ((ScmyRspHosList) adapterView.getItemAtPosition(position)).name;
                openHospitalInfo(hosID,hosName);
                break;
            case AdvSearchAdapter.TYPE_DOCTOR:
                long docID = ((ScmyRspDocList) adapterView.getItemAtPosition(position)).id;
                String docHos = ((ScmyRspDocList) adapterView.getItemAtPosition(position)).hosName;
                String docDep = ((ScmyRspDocList) adapterView.getItemAtPosition(position)).deptName;
                openDoctorDetail(docID,docHos,docDep);
                break;
            default:
                break;
        }
    }

    private void openDiseaseDetail(long diseaseId, String diseaseName) {
        final Intent intent = new Intent(getActivity(),ScmyDiseaseSearchResultActivity.class);

        intent.putExtra("disease_id",diseaseId);
        intent.putExtra("disease_name", diseaseName);
        startActivity(intent);
    }

    private void openHospitalInfo(long hosID, String hosName) {
        final Intent intent = new Intent(getActivity(),ScmyHospitalInfoActivity.class);
        intent.putExtra("hospital_id",hosID);
        intent.putExtra("hospital_name",hosName);
        startActivity(intent);
    }

    private void openDoctorDetail(long id, String hosName, String depName) {
        final Intent intent = new Intent(getActivity(),ScmyDoctorsInfoDetailsActivity.class);
        intent.putExtra("docId",id);
        intent.putExtra("hosName",hosName);
        intent.putExtra("deptName",depName);
        startActivity(intent);
    }



    private void openDepartment(int departmentId, String title) {
        final Intent intent = new Intent(getActivity(),ScmyDoctorsInfoActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtra("departmentId", departmentId);
        intent.putExtras(bundle);
        // Unlike the other openers, this one puts the title in a Bundle and starts the activity
        // through the host activity.
        getActivity().startActivity(intent);
    }

    @Override
    public void onPicked(String json, int type) {
        // commit() schedules the show or hide rather than applying it immediately.
        if (type == SearchAdvFragment.REQUEST_SEARCH) {
            onSelected(json);
            getFragmentManager().beginTransaction().show(this).commit();
        } else {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }
}
