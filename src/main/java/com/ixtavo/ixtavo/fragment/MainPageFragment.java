/*
 * Builds the home screen: four tiles each start a different activity, and a flow layout shows the
 * signed-in user's recent search keywords as coloured buttons. onCreateView inflates the layout,
 * and initViews wires the tiles and caches the palette, Random and inflater, all of which
 * loadSearchHistory needs later. Each onStart calls updateHistoryVisibility, which either hides
 * the history or clears it and rebuilds it from the user_search table. Tapping a history button
 * opens the advanced search with that button's text in the keyword extra.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyAdvSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalzeMapActivity;
import com.ixtavo.ixtavo.entity.ScmySearchHistoryTable;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;

import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import java.util.List;
import java.util.Random;

public class MainPageFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ScmyFlowLayout historyLayout;

    /**
     * Palette for history buttons; one entry is picked at random per button.
     */
    private String[] historyColors;
    private Random random;
    /**
     * Cached so loadSearchHistory can inflate one item layout per history row.
     */
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inf.inflate(R.layout.scmy_fragment_sub_content_docdirect, container, false);
        if(rootView != null) {
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        historyColors = new String[] {"#91dcff","#b6d5be","#bed7e5","#ffaa5d"};
        random = new Random();
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());

        ((RelativeLayout) rootView.findViewById(R.id.rl_hospital_recommend)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_common_patient)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_hospitalize_map)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_search_adv)).setOnClickListener(this);

        historyLayout = (ScmyFlowLayout) rootView.findViewById(R.id.flow_mainpage_search_history);
    }

    /**
     * The login check runs on every start, so history appears or disappears as the login state
     * changes between visits.
     */
    private void updateHistoryVisibility() {
        if(ScmyCoreUtils.isLoggedIn()) {
            historyLayout.setVisibility(View.VISIBLE);
            loadSearchHistory();
        }
        else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void loadSearchHistory() {
        // Clearing first stops repeated onStart calls from stacking duplicate buttons.
        historyLayout.removeAllViews();
        try {
            // groupBy record shows a repeated keyword once, where keeps only the current user's
            // rows, orderBy with true sorts timestamp descending (compared as text, since the
            // column is a String), and limit keeps at most 10 rows.
            List<DbModel> list = DatabaseHolder.getDatabase().selector(ScmySearchHistoryTable.class)
                    .groupBy("record").where("uid", "=", ScmyCoreUtils.getUserId())
                    .orderBy("timestamp", true).limit(10).findAll();
            // A null result is treated as no history, leaving the layout empty.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    LinearLayout buttonLayout = (LinearLayout) inflater.inflate(R.layout.scmy_item_search_history_button, null);
                    Button button = (Button) buttonLayout.findViewById(R.id.bt_search_adv_history);
                    button.setTextColor(Color.parseColor("#ffffff"));
                    // nextInt(100) yields 0 to 99, and modulo the palette size of 4 gives an index
                    // from 0 to 3; for example, 57 % 4 = 1 picks the second colour.
                    button.setBackgroundColor(Color.parseColor(historyColors[random.nextInt(100) % historyColors.length]));
                    // detach the button from its inflated wrapper so it can go into the flow layout
                    buttonLayout.removeView(button);
                    // The record column is read from the grouped DbModel row, not from an entity
                    // object.
                    button.setText(list.get(i).getString("record"));
                    // Inserting at index i keeps the buttons in the query's newest-first order.
                    historyLayout.addView(button, i);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ScmyAdvSearchActivity.class);
                            Bundle bundle = new Bundle();
                            // The keyword is read back from the clicked button's text, so it is
                            // exactly the record string that was shown.
                            bundle.putString("keyword", ((Button)v).getText().toString());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }catch (DbException dbException){
            // A database failure only prints the trace, and the layout stays empty because it was
            // cleared above.
            dbException.printStackTrace();
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        updateHistoryVisibility();
    }

    @Override
    public void onClick(View v) {
        // All four tiles share this listener, so the view id chooses which activity starts; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.rl_search_adv:
                openAdvSearch();
                break;
            case R.id.rl_hospital_recommend:
                openHospitalDirect();
                break;
            case R.id.rl_common_patient:
                openDiseaseSearch();
                break;
            case R.id.rl_hospitalize_map:
                openHospitalMap();
                break;
            default:
                break;
        }
    }

    private void openAdvSearch() {
        Intent searchIntent = new Intent(getActivity(), ScmyAdvSearchActivity.class);
        startActivity(searchIntent);
    }

    private void openDiseaseSearch() {
        Intent diseaseSearchIntent = new Intent(getActivity(), ScmyDiseaseSearchActivity.class);
        startActivity(diseaseSearchIntent);
    }

    private void openHospitalDirect() {
        Intent hospitalDirectIntent = new Intent(getActivity(), ScmyHospitalDirectActivity.class);
        startActivity(hospitalDirectIntent);
    }

    private void openHospitalMap() {
        Intent hospitalMapIntent = new Intent(getActivity(), ScmyHospitalzeMapActivity.class);
        startActivity(hospitalMapIntent);
    }

    /**
     * Only toggles visibility and does not reload history; historyLayout is set in initViews, so
     * this needs onCreateView to have run first.
     */
    public void setHistoryVisible(boolean visible) {
        if(visible)
            historyLayout.setVisibility(View.VISIBLE);
        else
            historyLayout.setVisibility(View.GONE);
    }
}
