/*
 * List popup of hospital types. Construction requests the type list from ApiClient, and loadData
 * builds a HospitalTypeAdapter from the JSON reply. A tap sets the type filter on the shared
 * hospital request, reloads hospitals and closes.
 */
package com.ixtavo.ixtavo.view.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.HospitalTypeAdapter;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.entity.request.ScmyReqHospitalTypeList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalTypeList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalTypeListEle;
import com.ixtavo.ixtavo.network.ApiClient;

public class HospitalTypePopup extends SelectPopup {

    @Override
    public void loadData(String data) {
        ScmyRspHospitalTypeList list = com.alibaba.fastjson.JSON.parseObject(data, ScmyRspHospitalTypeList.class);
        getListView().setAdapter(new HospitalTypeAdapter(list));
    }

    @Override
    public void initView() {
        super.initView();
        getListView().setPadding(10,10,10,10);
        ApiClient.listHospitalTypes(this, new ScmyReqHospitalTypeList());
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReqJsonHospitalList request = getRequest();
                request.sortByDistance = "false";
                request.areaId = "1";
                // Row id 0 clears the type filter. Other rows send the element's name, whereas
                // DiseaseLabelPopup sends the row id.
                if(id==0) {
                    request.type = null;
                } else {
                    request.type = ((ScmyRspHospitalTypeListEle) parent.getAdapter().getItem(position)).name;
                }
                // The tag is set after the request is edited but before listHospitals, so it
                // already holds the chosen row's text when the call is made.
                getListView().setTag(((TextView)view.findViewById(R.id.tv_item_text)).getText());
                ApiClient.listHospitals(HospitalTypePopup.this, request);
                dismiss();
            }
        });
    }
}
