/*
 * Lists hospital types from a ScmyRspHospitalTypeList as text rows, with an extra "全部医院" entry
 * inserted at the top when the adapter is built. Count, items and ids then all include that entry.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalTypeList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalTypeListEle;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class HospitalTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyRspHospitalTypeList typeList;

    public HospitalTypeAdapter(ScmyRspHospitalTypeList list) {
        this.typeList = list;
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        // addAllOption changes the caller's list itself, so building two adapters on the same list
        // inserts the entry twice.
        addAllOption();
    }

    private void addAllOption() {
        ScmyRspHospitalTypeListEle option = new ScmyRspHospitalTypeListEle();
        // Id 0 marks the added entry, so getItemId returns 0 at position 0; example: three types
        // from the response give a count of 4, with those types at positions 1 to 3.
        option.id = 0;
        option.name = "全部医院";
        typeList.data.eles.add(0, option);
    }

    @Override
    public int getCount() {
        return typeList.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return typeList.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.scmy_item_text, parent, false);
            holder.nameView = convertView.findViewById(R.id.tv_item_text);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(typeList.data.eles.get(position).name);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }
}
