/*
 * Search box that filters the disease dictionary list in place. In onStart it finds
 * DiseaseListFragment by the disease_list tag, borrows its ListView, and starts its load when the
 * intent has extras. Every text change runs filterDiseases, which gives the adapter either the
 * full list or a matched subset and shows or hides the clear icon. restoreKeyword is called by the
 * list fragment once data has arrived; it puts the intent's keyword back in the box, which runs
 * the filter again.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.DiseaseDictAdapter;
import com.ixtavo.ixtavo.entity.diseasedict.ScmyRspDiseaseData;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

import java.util.ArrayList;

public class DiseaseSearchBarFragment extends BaseLayoutFragment {
    private View rootView;
    private EditText searchEdit;
    private ListView listView;
    private DiseaseListFragment listFragment;
    private DiseaseDictAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_searchbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView!=null){
            initSearchBox();
        }
        return rootView;
    }

    private void initSearchBox() {
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        ((ImageView) rootView.findViewById(R.id.iv_search_clean)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list and hides this icon.
                searchEdit.setText("");
            }
        });

        searchEdit.setHint("疾病");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, including text set in code by restoreKeyword or the clear
                // icon.
                filterDiseases(s.toString());
            }
        });
    }

    /**
     * Snapshot of the list adapter's items, taken when the list holds a new adapter. Every filter
     * works from it.
     */
    private ArrayList<ScmyRspDiseaseData> allDiseases;

    /**
     * Captures the list's adapter and its full list whenever the list holds a new one. Before the
     * dictionary has come there is nothing to filter.
     */
    private void filterDiseases(String keyword) {
        if (listView.getAdapter() == null) {
            return;
        }
        // Compared by reference, so a reload that sets a new adapter is caught here and
        // allDiseases is re-read from it before any filtering narrows it.
        if (adapter != listView.getAdapter()){
            adapter = (DiseaseDictAdapter) listView.getAdapter();
            allDiseases = adapter.getItems();
        }
        if (keyword.equals("")) {
            // setItems gets true only for the full list and false for a filtered subset.
            adapter.setItems(allDiseases,true);
            rootView.findViewById(R.id.iv_search_clean).setVisibility(View.INVISIBLE);
        } else {
            ArrayList<ScmyRspDiseaseData> matchedDiseases = matchDiseases(keyword);
            adapter.setItems(matchedDiseases,false);
            rootView.findViewById(R.id.iv_search_clean).setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<ScmyRspDiseaseData> matchDiseases(String keyword) {
        ArrayList<ScmyRspDiseaseData> matchedDiseases = new ArrayList<>();
        // Keeps dictionary order and adds each disease at most once. A name containing the keyword
        // anywhere matches, case-sensitively, and so does a letter equal to the keyword ignoring
        // case, so typing b matches every entry whose letter is B.
        for (ScmyRspDiseaseData data : allDiseases) {
            if (data.name.equals(keyword)) {
                matchedDiseases.add(data);
            }else if (data.name.startsWith(keyword)) {
                matchedDiseases.add(data);
            } else if (data.name.contains(keyword)) {
                matchedDiseases.add(data);
            } else if (data.letter.equalsIgnoreCase(keyword)) {
                matchedDiseases.add(data);
            }
        }
        return matchedDiseases;
    }

    /**
     * 从Intent中恢复搜索框的关键字
     */
    public void restoreKeyword() {
        // Without extras the box is left as it is.
        if (getActivity().getIntent().getExtras() != null)
            searchEdit.setText(getActivity().getIntent().getExtras().getString("keyword"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched here rather than in onCreateView, after both fragments from the shared
        // transaction exist. listView has to be set before any text change reaches filterDiseases.
        listFragment = (DiseaseListFragment) getFragmentManager().findFragmentByTag("disease_list");
        listView = listFragment.getListView();
        if (getActivity().getIntent().getExtras() != null){
            listFragment.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        listFragment = null;
        listView = null;
    }
}
