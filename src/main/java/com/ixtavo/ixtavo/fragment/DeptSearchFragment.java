/*
 * Pull-to-refresh list of departments matching a keyword. createRequest builds the search request
 * with the keyword from the host ScmyMoreDeptActivity, and loadData sends it with this fragment as
 * the listener. onSelected parses the JSON reply into the adapter, or shows a message when it has
 * no departments. Tapping a row opens ScmyDoctorsInfoActivity for that department.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyMoreDeptActivity;
import com.ixtavo.ixtavo.adapter.DeptSearchMoreAdapter;
import com.ixtavo.ixtavo.entity.request.ScmyReqDeptSearch;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.response.ScmyDeptMoreList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDeptList;
import com.ixtavo.ixtavo.network.ApiClient;

public class DeptSearchFragment extends BaseRefreshListFragment {

    private ScmyReqDeptSearch searchRequest;
    private String deptKeyword;

    @Override
    public void loadData() {
        super.loadData();
        // searchRequest is only assigned in createRequest, so that has to run before this sends
        // it.
        ApiClient.searchDept(this, searchRequest, getActivity());
    }

    @Override
    public ScmyReqPageBase createRequest() {
        searchRequest = new ScmyReqDeptSearch();
        deptKeyword = ((ScmyMoreDeptActivity)getActivity()).getKeyword();
        searchRequest.keyword = deptKeyword;
        return searchRequest;
    }

    private DeptSearchMoreAdapter adapter;

    @Override
    public void onSelected(String json) {
        ScmyDeptMoreList result = com.alibaba.fastjson.JSON.parseObject(json, ScmyDeptMoreList.class);
        // An empty eles list shows the no-department message and leaves the adapter and totalCount
        // as they were.
        if (!hasResults(result)) {
            showFailure("抱歉,暂无相关科室");
            return;
        }

        showContent();

        // The adapter is made on the first non-empty reply; later replies only replace its data,
        // so the list keeps one adapter across refreshes.
        if (adapter==null){
            adapter = new DeptSearchMoreAdapter(getActivity(),result,this);
            getListView().setAdapter(adapter);
        }else adapter.setDeptMoreList(result);

        stopRefreshOrLoadMore();
        // totalCount is inherited; it takes the total reported by the server for this search.
        totalCount = result.data.total;
    }

    private boolean hasResults(ScmyDeptMoreList result){
        return result.data.eles.size()>0;
    }

    @Override
    public void onCleared() {
        // On a failed request a retry message is shown and any refresh or load-more in progress is
        // ended.
        showFailure("请求失败，请重试");
        stopRefreshOrLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Title and id both come from the item at the tapped position, which has to be a
        // ScmyRspDeptList.
        String title = ((ScmyRspDeptList)adapterView.getItemAtPosition(position)).deptName;
        openDoctorsInfo(((ScmyRspDeptList)adapterView.getItemAtPosition(position)).deptId,title);
    }

    /**
     * 打开查看医生详情页
     * @param id  科室id
     * @param title 科室title
     */
    private void openDoctorsInfo(int id,String title) {
        // The department id travels as an int extra named departmentId, and the title goes in
        // through a Bundle under title.
        Intent intent = new Intent(getActivity(), ScmyDoctorsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        intent.putExtra("departmentId",id);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
}
