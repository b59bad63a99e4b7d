/*
 * Lists the current user's health profiles without pull-to-refresh or load-more, opens the details
 * screen on a tap and offers deletion on a long press. createRequest builds listRequest from the
 * user id, and loadData sends it through ApiClient.listPatients. onSelected shows a failure text
 * when the list is empty; otherwise it creates the adapter and dialog once and updates the adapter
 * on later responses. A long press stores the row id in selectedId and shows a reusable dialog
 * whose confirm button deletes that patient and, on success, requests the list again with the same
 * listRequest.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileDetailsActivity;
import com.ixtavo.ixtavo.adapter.HealthProfileAdapter;
import com.ixtavo.ixtavo.entity.request.ScmyReqHealthProfileList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPageBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqPatient;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspHealthProfile;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.alibaba.fastjson.JSON;

public class HealthProfileListFragment extends BaseRefreshListFragment implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private ScmyReqHealthProfileList listRequest;
    private ScmyRspHealthProfile profile;

    private HealthProfileAdapter adapter;
    private AlertDialog dialog;
    private RelativeLayout cancelButton;
    private RelativeLayout confirmButton;
    private View dialogView;
    private long selectedId;

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        super.loadData();
        // listRequest is assigned only in createRequest, so that must run before this call; the
        // same object is reused after a delete.
        ApiClient.listPatients(this, listRequest);
    }

    @Override
    public ScmyReqPageBase createRequest() {
        listRequest = new ScmyReqHealthProfileList();
        listRequest.userId = ScmyCoreUtils.getUserId();
        return listRequest;
    }

    @Override
    public void onSelected(String responseJson) {
        profile = JSON.parseObject(responseJson, ScmyRspHealthProfile.class);
        // An empty list shows the failure text and does not call stopRefreshOrLoadMore, unlike the
        // other two outcomes.
        if (!hasRecords(profile)) {
            showFailure("\u62b1\u6b49,\u6682\u65e0\u6863\u6848");
        } else {
            showContent();

            // The first non-empty response also builds the dialog view and registers the
            // long-press listener, so long presses do nothing until a list has loaded.
            if (adapter == null) {
                adapter = new HealthProfileAdapter(profile);
                setupDialogView();
                getListView().setAdapter(adapter);
            } else {
                adapter.setHealthProfile(profile);
            }

            stopRefreshOrLoadMore();
        }
    }

    @Override
    public void onCleared() {
        showFailure("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        stopRefreshOrLoadMore();
    }

    private boolean hasRecords(ScmyRspHealthProfile profile) {
        // data and eles must be non-null; only the size is checked.
        return profile.data.eles.size() > 0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("test", "onItemClick : " + id);
        Intent intent = new Intent(getActivity(), ScmyHealthProfileDetailsActivity.class);
        // The adapter's row id is passed as the "id" long extra, which the details fragment reads
        // with a default of 0.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void setupDialogView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the full-size list view a 20-pixel top margin.
        params.setMargins(0, 20, 0, 0);
        getListView().setLayoutParams(params);

        getListView().setOnItemLongClickListener(this);
        // Inflated once and reused by every later dialog.
        dialogView = LayoutInflater.from(ScmyCoreUtils.getAppContext()).inflate(R.layout.scmy_health_profile_dialog, null);
        cancelButton = (RelativeLayout) dialogView.findViewById(R.id.rl_health_profile_delete_cancel);
        confirmButton = (RelativeLayout) dialogView.findViewById(R.id.rl_health_profile_delete_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedId = id;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A builder is made on each long press but used only the first time; after that the same
        // dialog and view are shown again.
        if (dialog == null) {
            dialog = builder.setView(dialogView).create();
        }
        dialog.show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_health_profile_delete_cancel:
                dialog.dismiss();
                break;
            case R.id.rl_health_profile_delete_confirm:
                ScmyReqPatient deleteRequest = new ScmyReqPatient();
                // selectedId holds the id from the most recent long press.
                deleteRequest.id = selectedId;
                ApiClient.deletePatient(new SelectionListener() {
                    @Override
                    public void onSelected(String jsonContent) {
                        ScmyRspBase base = JSON.parseObject(jsonContent, ScmyRspBase.class);
                        // An errcode of 0 re-requests the list, shows a toast and closes the
                        // dialog. Any other code shows a different toast and leaves the dialog
                        // open for another try.
                        if (base.errcode == 0) {
                            ApiClient.listPatients(HealthProfileListFragment.this, listRequest);

                            Toast.makeText(ScmyCoreUtils.getAppContext(), "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(ScmyCoreUtils.getAppContext(), "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A request failure only shows a toast and leaves the dialog open.
                    @Override
                    public void onCleared() {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    }
                }, deleteRequest, getActivity());
                break;
            default:
        }
    }
}
