/*
 * Runs the search title bar, which has a keyword box, a search icon, a clear icon and a cancel
 * button. Searches go through ApiClient.searchKeyword, and each reply is broadcast to the
 * registered PickListeners with REQUEST_SEARCH. Clearing the box broadcasts an empty message with
 * REQUEST_CLEAR. Searches started from the UI save a non-empty keyword to the search history,
 * while searches started through searchKeyword do not. A "keyword" extra in the launching intent
 * triggers a search as soon as the views are built.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.PickListener;
import com.ixtavo.ixtavo.callback2.PickSource;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.ScmySearchHistoryTable;
import com.ixtavo.ixtavo.entity.request.ScmyReqAdvSearch;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

public class SearchAdvFragment extends BaseLayoutFragment implements View.OnClickListener, PickSource {

    /**
     * Passed as onPicked's second argument so that listeners can tell a search result from a
     * clear.
     */
    public static final int REQUEST_SEARCH = 10;
    public static final int REQUEST_CLEAR = 11;
    private EditText keywordInput;
    private Button cancelButton;

    private ImageView searchButton;
    private ImageView cleanButton;

    private View rootView;
    /**
     * Created in onCreateView, so listeners can only be added or removed after the view has been
     * created.
     */
    private ArrayList<PickListener> listeners;
    private ScmyReqAdvSearch searchRequest;
    /**
     * One history object is reused; each saved search overwrites its fields before it is passed to
     * saveEntity.
     */
    private ScmySearchHistoryTable searchHistory;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_layout_search_titlebar;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView != null) {
            listeners = new ArrayList<>();
            searchRequest = new ScmyReqAdvSearch();
            searchHistory = new ScmySearchHistoryTable();
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        searchButton = (ImageView) rootView.findViewById(R.id.iv_hospital_search_adv);
        keywordInput = (EditText) rootView.findViewById(R.id.et_search_adv);
        cancelButton = (Button) rootView.findViewById(R.id.bt_search_adv_cancel);
        cleanButton = (ImageView) rootView.findViewById(R.id.iv_search_adv_clean);

        searchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);

        // Only the IME search action starts a search, but returning true consumes every editor
        // action from the keyboard.
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });

        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds at least one character.
                if (s.length() != 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // If extras exist but lack "keyword", the box is shown empty and a null keyword is sent.
        if (getActivity().getIntent().getExtras() != null) {
            String receivedKeyword = getActivity().getIntent().getExtras().getString("keyword");

            keywordInput.setText(receivedKeyword);

            // Uses searchKeyword rather than search, so this preset keyword is not recorded in
            // history. Setting the text above already makes the clear icon visible.
            searchKeyword(receivedKeyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hospital_search_adv:
                search();
                break;
            case R.id.iv_search_adv_clean:
                clearKeyword();
                break;
            case R.id.bt_search_adv_cancel:
                closePage();
                break;
        }
    }

    private void search() {
        // The keyword is trimmed, so "  flu " is sent as "flu". A box of only spaces still sends a
        // search, with an empty keyword.
        searchRequest.keyword = keywordInput.getText().toString().trim();
        ApiClient.searchKeyword(new SelectionListener() {
            @Override
            public void onSelected(String msg) {
                // Listeners get the result before the history entry is written.
                notifyPicked(msg, REQUEST_SEARCH);
                // Only a non-empty keyword is saved, stamped with the current user id and
                // timestamp.
                if (!"".equals(searchRequest.keyword)) {
                    searchHistory.userId = ScmyCoreUtils.getUserId();
                    searchHistory.record = searchRequest.keyword;
                    searchHistory.timestamp = ScmyCoreUtils.getCurrentTimestamp();
                    ScmyCoreUtils.saveEntity(searchHistory);
                }
            }

            @Override
            public void onCleared() {

            }
        }, searchRequest, getActivity());
    }

    /**
     * A public entry point for callers: it sends the keyword as given, without trimming, skips
     * history and does not change the text box.
     */
    public void searchKeyword(String keyword) {
        searchRequest.keyword = keyword;
        ApiClient.searchKeyword(new SelectionListener() {
            @Override
            public void onSelected(String msg) {
                notifyPicked(msg, REQUEST_SEARCH);
            }

            @Override
            public void onCleared() {

            }
        }, searchRequest, getActivity());
    }

    /**
     * Returns the keyword last sent, which may differ from what is currently typed in the box.
     */
    public String getKeyword() {
        return searchRequest.keyword;
    }

    public void setKeywordText(String keyword) {
        keywordInput.setText(keyword);
    }

    private void closePage() {
        getActivity().finish();
    }

    private void clearKeyword() {
        keywordInput.setText("");
        // Listeners receive an empty message with REQUEST_CLEAR; no request is sent.
        notifyPicked("", REQUEST_CLEAR);
        cleanButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void addPickListener(PickListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice for each event.
        listeners.add(listener);
    }

    @Override
    public void removePickListener(PickListener listener) {
        // Removes only the first matching registration.
        listeners.remove(listener);
    }

    @Override
    public void notifyPicked(String msg, int requestCode) {
        // Listeners are called in registration order, on whatever thread delivered the reply.
        for (PickListener listener : listeners) {
            listener.onPicked(msg, requestCode);
        }
    }
}
