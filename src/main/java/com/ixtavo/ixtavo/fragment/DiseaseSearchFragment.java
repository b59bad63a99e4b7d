/*
 * Filters the disease labels shown by the HospitalMapListFragment tagged "disease_list" as the
 * user types. onStart finds that fragment and borrows its ListView. Each text change narrows that
 * list's DiseaseLabelAdapter2 to the labels whose name contains the keyword, or restores the full
 * list when the field is empty. The clean button empties the field, and that change runs the same
 * filter.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.DiseaseLabelAdapter2;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseaseLabelListEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

import java.util.ArrayList;

public class DiseaseSearchFragment extends BaseLayoutFragment {
    private View rootView;
    private HospitalMapListFragment diseaseListFragment;
    private ListView listView;
    private EditText searchEditText;
    private ArrayList<ScmyRspDiseaseLabelListEle> allDiseases;
    private DiseaseLabelAdapter2 adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_searchbar;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        searchEditText = (EditText) rootView.findViewById(R.id.et_search);
        ImageView cleanButton = (ImageView) rootView.findViewById(R.id.iv_search_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchEditText.setHint("疾病");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDiseases(s.toString());
            }
        });
    }

    /**
     * Example: with labels "flu", "influenza" and "cold", the keyword "flu" keeps the first two,
     * because matching is a case-sensitive substring test. Typing and then deleting back to ""
     * restores all three.
     */
    private void filterDiseases(String keyword) {
        // Before the list fragment's first label response has set its adapter there is nothing
        // to filter.
        if (listView.getAdapter() == null) {
            return;
        }
        // the first change caches the adapter and its full list, then filters like the others
        if (adapter == null) {
            adapter = (DiseaseLabelAdapter2) listView.getAdapter();
            // allDiseases holds whatever getLabels returned at this first change, and every later
            // filter works from it rather than from the adapter's current list.
            allDiseases = adapter.getLabels();
        }
        if (TextUtils.isEmpty(keyword)) {
            adapter.setLabels(allDiseases);
            rootView.findViewById(R.id.iv_search_clean).setVisibility(View.INVISIBLE);
        } else {
            ArrayList<ScmyRspDiseaseLabelListEle> matches = matchDiseases(keyword);
            adapter.setLabels(matches);
            rootView.findViewById(R.id.iv_search_clean).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the cached full list in order, so matches keep the adapter's original ordering. A
     * keyword that matches nothing yields an empty list.
     */
    private ArrayList<ScmyRspDiseaseLabelListEle> matchDiseases(String keyword) {
        ArrayList<ScmyRspDiseaseLabelListEle> matches = new ArrayList<>();
        for (ScmyRspDiseaseLabelListEle d : allDiseases) {
            if (d.name.contains(keyword)) {
                matches.add(d);
            }
        }
        return matches;
    }

    /**
     * Setting the text fires the watcher, so a restored keyword is filtered at once.
     */
    public void restoreKeyword() {
        if (getActivity().getIntent().getExtras() != null) {
            searchEditText.setText(getActivity().getIntent().getExtras().getString("keyword"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list fragment is looked up again on every start. A start whose launching intent has
        // extras also asks it to reload.
        diseaseListFragment = (HospitalMapListFragment) getFragmentManager().findFragmentByTag("disease_list");
        listView = diseaseListFragment.getListView();
        if (getActivity().getIntent().getExtras() != null) {
            diseaseListFragment.reload();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are cleared so the list fragment and its views are not held after this
        // fragment is destroyed.
        diseaseListFragment = null;
        listView = null;
    }
}
