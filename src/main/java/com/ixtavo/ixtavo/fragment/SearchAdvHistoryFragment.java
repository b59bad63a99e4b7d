/*
 * Shows the current user's recent search keywords as buttons from a local xUtils database; tapping
 * one runs that search again, and a clean button removes them all. On view creation it registers
 * as a pick listener with the fragment tagged "search_title_adv" and builds the buttons. Each
 * later onPicked shows or hides this fragment and rebuilds the buttons from the database. Tapping
 * a button hands its text to that same tagged fragment, cast to SearchAdvFragment, which fills its
 * keyword field and searches.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.PickSource;
import com.ixtavo.ixtavo.callback2.PickListener;
import com.ixtavo.ixtavo.entity.ScmySearchHistoryTable;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import java.util.List;

public class SearchAdvHistoryFragment extends BaseLayoutFragment implements PickListener {

    private View rootView;
    private ScmyFlowLayout historyFlowLayout;
    private LayoutInflater inflater;
    private FrameLayout noHistoryLayout;
    private FrameLayout hasHistoryLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_search_adv_history;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // The tagged fragment must already be in this fragment manager and implement
            // PickSource, otherwise the cast or the call fails.
            PickSource sourceFragment = (PickSource) getFragmentManager().findFragmentByTag("search_title_adv");
            sourceFragment.addPickListener(this);
            loadHistory();
        }
        return rootView;
    }

    private void loadHistory() {
        // Kept in a field because onPicked reuses it, so onPicked must not run before this.
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());

        noHistoryLayout = (FrameLayout) rootView.findViewById(R.id.fl_no_history);
        hasHistoryLayout = (FrameLayout) rootView.findViewById(R.id.fl_has_history);

        // Login only decides which of the two frames is visible; the history query below runs
        // either way, with whatever getUserId returns.
        if (ScmyCoreUtils.isLoggedIn()) {
            hasHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.VISIBLE);
        }

        historyFlowLayout = (ScmyFlowLayout) hasHistoryLayout.findViewById(R.id.flow_search_adv_history);

        try {
            // Latest 10 search records of the current user
            List<DbModel> historyList = DatabaseHolder.getDatabase().selector(ScmySearchHistoryTable.class)
                    .groupBy("record")
                    .where("uid", "=", ScmyCoreUtils.getUserId())
                    .orderBy("timestamp", true)
                    .limit(10)
                    .findAll();
            // groupBy on record folds repeated keywords into one row. A null result returns early,
            // which also skips wiring the clean button below.
            if (historyList == null) {
                return;
            }
            for (int i = 0; i < historyList.size(); i++) {
                LinearLayout historyButtonLayout = (LinearLayout) inflater.inflate(R.layout.scmy_item_search_history_button, null);
                Button historyButton = (Button) historyButtonLayout.findViewById(R.id.bt_search_adv_history);
                // The button is detached from its inflated wrapper because Android refuses to add
                // a view that already has a parent to another layout.
                historyButtonLayout.removeView(historyButton);
                historyButton.setText(historyList.get(i).getString("record"));
                Log.d("db", historyButton.getText().toString());

                // Inserting at i keeps the buttons in query order.
                historyFlowLayout.addView(historyButton, i);

                historyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment is looked up at click time and must be a SearchAdvFragment,
                        // not just a PickSource.
                        SearchAdvFragment sourceFragment = (SearchAdvFragment) getFragmentManager().findFragmentByTag("search_title_adv");
                        String theKeyword = ((Button)view).getText().toString();
                        sourceFragment.setKeywordText(theKeyword);
                        sourceFragment.searchKeyword(theKeyword);
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        ImageButton cleanButton = (ImageButton) hasHistoryLayout.findViewById(R.id.ib_search_adv_history_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
    }

    private void clearHistory() {
        // The views are cleared before the delete, so they disappear even if the delete throws;
        // the uid condition keeps other users' rows.
        historyFlowLayout.removeAllViews();

        WhereBuilder condition = WhereBuilder.b("uid", "=", ScmyCoreUtils.getUserId());
        try {
            DatabaseHolder.getDatabase().delete(ScmySearchHistoryTable.class, condition);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPicked(String pickedItem, int mode) {
        // REQUEST_CLEAR shows this fragment and every other mode hides it; the buttons are rebuilt
        // in both cases.
        if (mode == SearchAdvFragment.REQUEST_CLEAR) {
            getFragmentManager().beginTransaction().show(this).commit();
        } else {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
        try {
            // Old buttons are removed first so the rebuild does not add to them; this relies on
            // historyFlowLayout being set in loadHistory.
            historyFlowLayout.removeAllViews();

            List<DbModel> historyList = DatabaseHolder.getDatabase().selector(ScmySearchHistoryTable.class)
                    .groupBy("record")
                    .where("uid", "=", ScmyCoreUtils.getUserId())
                    .orderBy("timestamp", true)
                    .limit(10)
                    .findAll();
            // A null result leaves the flow empty.
            if (historyList == null) {
                return;
            }
            for (int i = 0; i < historyList.size(); i++) {
                LinearLayout historyButtonLayout = (LinearLayout) inflater.inflate(R.layout.scmy_item_search_history_button, null);
                Button historyButton = (Button) historyButtonLayout.findViewById(R.id.bt_search_adv_history);
                historyButtonLayout.removeView(historyButton);
                historyButton.setText(historyList.get(i).getString("record"));

                historyFlowLayout.addView(historyButton, i);

                historyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchAdvFragment sourceFragment = (SearchAdvFragment) getFragmentManager().findFragmentByTag("search_title_adv");
                        String theKeyword = ((Button)view).getText().toString();
                        sourceFragment.setKeywordText(theKeyword);
                        sourceFragment.searchKeyword(theKeyword);
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
