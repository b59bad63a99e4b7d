/*
 * List popup for picking a city. The list is filled from a bundled JSON asset parsed into
 * ScCityDict. A tap stores the row's text as the list's tag, turns off distance sorting in the
 * shared hospital request and reloads hospitals through ApiClient before closing. The request
 * comes from SelectPopup and must be set before a row is tapped.
 */
package com.ixtavo.ixtavo.view.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.CityListAdapter;
import com.ixtavo.ixtavo.entity.ScCityDict;
import com.ixtavo.ixtavo.network.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityPopup extends SelectPopup {

    @Override
    public void loadData(String data) {
        ScCityDict dict = com.alibaba.fastjson.JSON.parseObject(data, ScCityDict.class);
        getListView().setAdapter(new CityListAdapter(dict));
    }

    @Override
    public void initView() {
        super.initView();
        getListView().setPadding(10,10,10,10);
        // Runs inside the SelectPopup constructor, so the asset is read and parsed on the
        // constructing thread before the popup is shown.
        loadData(readAsset("city_dic.txt"));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's displayed text is kept only as the ListView tag; this handler writes
                // no city into the request itself.
                getListView().setTag(((TextView) view.findViewById(R.id.tv_item_text)).getText());
                getRequest().sortByDistance = "false";
                ApiClient.listHospitals(CityPopup.this, getRequest());
                dismiss();
            }
        });
    }

    /**
     * Reads the asset in chunks of 1024 bytes and decodes the whole at the end. On an IOException
     * it returns whatever was read before the failure.
     */
    private String readAsset(String filename) {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream builder = new ByteArrayOutputStream();
        try {
            InputStream is = context.getAssets().open(filename);
            int c = 0;
            while( (c = is.read(buffer,0, buffer.length)) != -1 ) {
                builder.write(buffer, 0, c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

}
