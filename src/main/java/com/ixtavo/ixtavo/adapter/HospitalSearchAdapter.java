/*
 * Shows hospital search results from a ScmyRspHospitalList and reports paging figures derived from
 * the response's total. Each row holds a logo loaded through Glide, name, level, address and a
 * distance block. showGpi decides whether that block is visible; the flag is applied on each bind,
 * so a change reaches a row when it is next drawn. setHospitalList swaps the response without
 * calling notifyDataSetChanged.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalList;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class HospitalSearchAdapter extends BaseAdapter {
    private ScmyRspHospitalList hospitalList;
    private LayoutInflater inflater;
    private boolean showGpi;
    private Fragment fragment;
    /**
     * Fixed page size that getPageCount divides the total by.
     */
    private int pageSize = 10;

    public HospitalSearchAdapter(Fragment fragment, ScmyRspHospitalList hospitalList) {
        this.hospitalList = hospitalList;
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.fragment = fragment;
    }

    // 设置是否显示距离
    public void setShowGpi(boolean isShow) {
        this.showGpi = isShow;
    }

    public void setHospitalList(ScmyRspHospitalList hospitalList) {
        this.hospitalList = hospitalList;
        Log.d("test", "now count :" + hospitalList.data.eles.size());
    }

    public int getPageCount() {
        // Rounds total/pageSize up: total 23 gives 23/10 = 2, and the remainder 3 adds a page for
        // 3; total 20 gives exactly 2, and total 0 gives 0.
        int pageCount = hospitalList.data.total / pageSize;
        if (hospitalList.data.total % pageSize != 0)
            pageCount++;
        return pageCount;
    }

    public int getTotal() {
        // Returns data.total, which is separate from getCount: getCount counts the entries in
        // data.eles, while total is the figure getPageCount pages over.
        return hospitalList.data.total;
    }


    @Override
    public int getCount() {
        Log.d("test", "conut :" + hospitalList.data.eles.size());
        return hospitalList.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitalList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return hospitalList.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scmy_item_search_hospital, parent, false);
            holder = new ViewHolder();

            ImageView coverView = convertView.findViewById(R.id.iv_hospital_preview);
            TextView nameView = convertView.findViewById(R.id.tv_hospital_name);
            TextView levelView = convertView.findViewById(R.id.tv_honour);
            TextView addressView = convertView.findViewById(R.id.tv_hospital_intro_address);
            TextView distanceView = convertView.findViewById(R.id.tv_gpi);
            RelativeLayout gpiLayout = convertView.findViewById(R.id.rl_hospital_gpi);
            holder.previewView = coverView;
            holder.nameView = nameView;
            holder.levelView = levelView;
            holder.addressView = addressView;
            holder.distanceView = distanceView;
            holder.gpiLayout = gpiLayout;

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide is tied to the fragment, so the load follows its lifecycle; crossFade fades the
        // logo in over the hospital_default placeholder.
        Glide.with(fragment).load(hospitalList.data.eles.get(position).logourl).placeholder(R.drawable.hospital_default).centerCrop().crossFade().into(holder.previewView);
        holder.nameView.setText(hospitalList.data.eles.get(position).name);
        holder.levelView.setText(hospitalList.data.eles.get(position).level);
        holder.addressView.setText(hospitalList.data.eles.get(position).address);
        // Distance text is filled even when the block is hidden, so toggling showGpi needs no
        // extra binding.
        holder.distanceView.setText(hospitalList.data.eles.get(position).distance + "km");

        // Visibility is set both ways on every bind, because a recycled row keeps whichever state
        // it last had.
        if (showGpi)
            holder.gpiLayout.setVisibility(View.VISIBLE);
        else
            holder.gpiLayout.setVisibility(View.GONE);

        return convertView;
    }

    private class ViewHolder {
        ImageView previewView;
        TextView nameView;
        TextView levelView;
        TextView addressView;
        TextView distanceView;
        RelativeLayout gpiLayout;
    }
}
