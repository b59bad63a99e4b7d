/*
 * List popup of disease labels. Construction asks ApiClient for the label list, and loadData turns
 * a JSON response into a DiseaseLabelAdapter. A tap narrows the shared hospital request by label,
 * reloads hospitals and closes.
 */
package com.ixtavo.ixtavo.view.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.DiseaseLabelAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonDiseaseLabelList;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseaseLabelList;
import com.ixtavo.ixtavo.network.ApiClient;

public class DiseaseLabelPopup extends SelectPopup {

    @Override
    public void loadData(String data) {
        ScmyRspDiseaseLabelList list = com.alibaba.fastjson.JSON.parseObject(data, ScmyRspDiseaseLabelList.class);
        getListView().setAdapter(new DiseaseLabelAdapter(list));
    }

    @Override
    public void initView() {
        super.initView();
        getListView().setPadding(10,10,10,10);
        ApiClient.listDiseaseLabels(this, new ReqJsonDiseaseLabelList());
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReqJsonHospitalList request = getRequest();
                request.sortByDistance = "false";
                // Row id 0 clears the label filter. Any other id, taken from the adapter's
                // getItemId, is sent as its decimal text, so id 12 becomes label "12".
                if(id==0) {
                    request.label = null;
                } else {
                    request.label = (id+"");
                }
                // The area is reset to "1" on every label pick, replacing any earlier area value
                // in the request.
                request.areaId = "1";
                getListView().setTag(((TextView)view.findViewById(R.id.tv_item_text)).getText());
                ApiClient.listHospitals(DiseaseLabelPopup.this, request);
                dismiss();
            }
        });
    }
}
