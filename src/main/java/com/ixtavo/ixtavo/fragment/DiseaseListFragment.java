/*
 * Alphabetical disease dictionary list with a letter sidebar. The request comes from the host
 * ScmyDiseaseSearchActivity. It is sent at view creation only when the intent has no extras;
 * otherwise DiseaseSearchBarFragment.onStart calls loadData. onSelected builds a
 * DiseaseDictAdapter from the reply and wires it to the list and sidebar. It then asks the search
 * bar to restore its keyword. Tapping a row opens ScmyDiseaseSearchResultActivity.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchResultActivity;
import com.ixtavo.ixtavo.adapter.DiseaseDictAdapter;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.diseasedict.ScmyRspDiseaseAlphaDict;
import com.ixtavo.ixtavo.entity.diseasedict.ScmyRspDiseaseData;
import com.ixtavo.ixtavo.entity.request.ReqJsonDiseaseDictList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.view.ScmyAlphaListSidebar;

/**
 * 封装网络请求部分
 */
public class DiseaseListFragment extends BaseLayoutFragment implements AdapterView.OnItemClickListener,SelectionListener {

    private View rootView;
    private ListView listView;
    private ScmyAlphaListSidebar sidebar;
    private ReqJsonDiseaseDictList request;

    /**
     * Read by DiseaseSearchBarFragment in onStart; it stays null until initViews has run.
     */
    public ListView getListView() {
        return listView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_disease_dict;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are only set up when a container is given; without one, listView, sidebar and
        // request stay null.
        if (container != null) {
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_dict);
        listView.setOnItemClickListener(this);
        sidebar = (ScmyAlphaListSidebar) rootView.findViewById(R.id.lv_sidebar);

        request = ((ScmyDiseaseSearchActivity)getActivity()).getSearchParams();
        // With extras present, the search bar's onStart sends the request instead of this call.
        if (getActivity().getIntent().getExtras() == null){
            loadData();
        }
    }

    public void loadData() {
        ApiClient.listDiseaseDict(this, request);
    }

    @Override
    public void onSelected(String json) {
        ScmyRspDiseaseAlphaDict result = com.alibaba.fastjson.JSON.parseObject(json, ScmyRspDiseaseAlphaDict.class);
        // A new adapter is made for every reply; the search bar sees the changed adapter and
        // re-reads its full item list.
        final DiseaseDictAdapter adapter = new DiseaseDictAdapter(result);
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        adapter.setSidebar(sidebar);
        sidebar.setOnLetterCheckChangedListener(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the sidebar's highlighted letter on the section of the first visible row
                // as the list scrolls.
                sidebar.setChooseIndex(adapter.getSectionForPosition(firstVisibleItem));
            }
        });

        // 恢复EditText中的内容
        DiseaseSearchBarFragment searchBarFragment = (DiseaseSearchBarFragment) getFragmentManager().findFragmentByTag("disease_search");
        // This runs after the adapter is set on purpose: setting the text fires the search bar's
        // filter, which returns early while the list has no adapter.
        searchBarFragment.restoreKeyword();
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 以diseaseId为主键
        Intent intent = new Intent(getActivity(), ScmyDiseaseSearchResultActivity.class);
        // The row id from the adapter goes as a long disease_id, and the row's name as
        // disease_name, the extra DiseaseTitlebarFragment reads for its title.
        intent.putExtra("disease_id", id);
        intent.putExtra("disease_name",((ScmyRspDiseaseData)parent.getItemAtPosition(position)).name);
        startActivity(intent);
    }
}
