/*
 * Shows disease label names as single text rows. The constructor keeps both the full response and
 * its data.eles list, but count, items and rows are all read from labels alone. setLabels can
 * therefore swap in another list and redraw from it, while labelList stays the original response.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseaseLabelList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseaseLabelListEle;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

public class DiseaseLabelAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyRspDiseaseLabelList labelList;
    private ArrayList<ScmyRspDiseaseLabelListEle> labels;

    public DiseaseLabelAdapter2(ScmyRspDiseaseLabelList labelList) {
        this.labelList = labelList;
        labels = labelList.data.eles;
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    /**
     * Returns the field itself, so changes the caller makes to it show up in the rows after the
     * next redraw.
     */
    public ArrayList<ScmyRspDiseaseLabelListEle> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<ScmyRspDiseaseLabelListEle> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not label ids.
        return position;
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

        // Every bind overwrites the text, so a recycled row never keeps an earlier label.
        holder.nameView.setText(labels.get(position).name);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }
}
