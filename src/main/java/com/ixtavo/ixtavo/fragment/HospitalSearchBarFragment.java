/*
 * Runs hospital searches for a list fragment that belongs to the same screen. The request object
 * is borrowed from ScmyHospitalDirectActivity, so the name written here is what that activity's
 * request carries. Typing only updates the name. A search runs on the keyboard search action, on
 * the search icon, on emptying the field, and on the first start when the intent has extras.
 * Results go to the RefreshListFragment tagged "hospital_recomm_list", which doSearch passes to
 * ApiClient as the callback.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.network.ApiClient;

public class HospitalSearchBarFragment extends BaseLayoutFragment implements View.OnClickListener {
    private View rootView;
    private RefreshListFragment recommListFragment;
    private EditText searchEditText;
    private ImageView cleanButton;
    private ReqJsonHospitalList request;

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
        rootView.findViewById(R.id.iv_hospital_search).setOnClickListener(this);
        request = ((ScmyHospitalDirectActivity) getActivity()).getHospitalListRequest();
        cleanButton = (ImageView) rootView.findViewById(R.id.iv_search_clean);
        cleanButton.setOnClickListener(this);
        // On a non-empty field the name is only stored, for example "ren" becomes request.name =
        // "ren", and no search runs until the user asks for one.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    request.name = s.toString();
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    // an emptied field reloads the unfiltered list
                    request.name = "";
                    cleanButton.setVisibility(View.INVISIBLE);
                    doSearch();
                }
            }
        });
        // Returning true for every action consumes all editor actions, not only search.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // recommListFragment stays null until the first onStart, so a doSearch before that passes
        // null as the callback.
        boolean firstStart = recommListFragment == null;
        if (firstStart) {
            recommListFragment = (RefreshListFragment) getFragmentManager().
                    findFragmentByTag("hospital_recomm_list");
        }
        // On the first start only, when the launching intent carries extras, its "keyword" seeds
        // both the request and the field, and a search runs; later starts keep the user's search.
        if (firstStart && getActivity().getIntent().getExtras() != null) {
            request.name = getActivity().getIntent().getExtras().getString("keyword");
            searchEditText.setText(request.name);
            doSearch();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hospital_search:
                doSearch();
                break;
            // Emptying the text also fires the watcher, which resets the name and reruns the
            // unfiltered search.
            case R.id.iv_search_clean:
                searchEditText.setText("");
                cleanButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void doSearch() {
        ApiClient.listHospitals(recommListFragment, request);
    }
}
