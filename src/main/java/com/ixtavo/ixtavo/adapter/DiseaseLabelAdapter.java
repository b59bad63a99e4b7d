/*
 * Shows disease labels as single-line text rows, with a synthetic "全部" entry placed in front of
 * the labels from the response.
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

public class DiseaseLabelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ScmyRspDiseaseLabelList labelList;
	
	public DiseaseLabelAdapter(ScmyRspDiseaseLabelList labelList) {
        this.labelList = labelList;
        ScmyRspDiseaseLabelListEle allLabel = new ScmyRspDiseaseLabelListEle();
        allLabel.name = "全部";
        // The entry is inserted into the caller's own list, so the response object changes.
        // Building a second adapter on the same response would add a second "全部" entry.
        labelList.data.eles.add(0, allLabel);
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
	}

	@Override
	public int getCount() {
		return labelList.data.eles.size();
	}

	@Override
	public Object getItem(int position) {
		return labelList.data.eles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the label entity; the inserted "全部" entry keeps whatever id a freshly
		// built entity has.
		return labelList.data.eles.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.scmy_item_text, parent, false);
			holder.labelView = (TextView) convertView.findViewById(R.id.tv_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.labelView.setText(labelList.data.eles.get(position).name);
		return convertView;
	}

	private class ViewHolder {
		TextView labelView;
	}
}
