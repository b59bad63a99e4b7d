/*
 * Requests the disease labels as soon as its view is created and shows them in a ListView through
 * a DiseaseLabelAdapter2. ApiClient delivers the raw JSON to onSelected, which parses it and sets
 * the adapter. getListView exposes that list so DiseaseSearchFragment can filter its adapter.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.DiseaseLabelAdapter2;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalzeMapList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseaseLabelList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;

public class HospitalMapListFragment extends BaseLayoutFragment implements SelectionListener {

    ListView listView;
    ReqJsonHospitalzeMapList request;
    private View rootView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_hospitalzemap_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView);
        // The request goes out only after bindViews, because onSelected writes into listView.
        loadData();
        return rootView;
    }

    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_hospitalzemap);
    }

    private void loadData() {
        request = new ReqJsonHospitalzeMapList();
        ApiClient.listDiseaseLabelsForMap(this, request);
    }


    @Override
    public void onSelected(String response) {
        ScmyRspDiseaseLabelList rspList = com.alibaba.fastjson.JSON.parseObject(response, ScmyRspDiseaseLabelList.class);
        // Only the first response sets an adapter. A later response is parsed and then dropped,
        // which keeps the adapter DiseaseSearchFragment cached.
        if (listView.getAdapter() == null) {
            DiseaseLabelAdapter2 adapter = new DiseaseLabelAdapter2(rspList);
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onCleared() {
    }

    /**
     * Returns null until onCreateView has run.
     */
    public ListView getListView() {
        return listView;
    }

    public void reload() {

    }
}
