/*
 * Lists a hospital's departments, each row showing the department name and its groupByCount value.
 * setHospitalDeptList swaps the response and refreshes the list.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalDeptList;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class HospitalDeptAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ScmyRspHospitalDeptList hospitalDeptList;
	
	public HospitalDeptAdapter(ScmyRspHospitalDeptList hospitalDeptList) {
		this.hospitalDeptList = hospitalDeptList;
		inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
	}
	
	public void setHospitalDeptList(ScmyRspHospitalDeptList hospitalDeptList) {
		this.hospitalDeptList = hospitalDeptList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitalDeptList.data.eles.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitalDeptList.data.eles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are department ids, so code that reads ids from the list gets deptId directly.
		return hospitalDeptList.data.eles.get(position).deptId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.scmy_item_hospital_dept, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_dept_name);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_item_dept_doc_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(hospitalDeptList.data.eles.get(position).deptName);
		// Concatenating with "" turns the count into text, so it is not passed to setText as a
		// number.
		holder.countView.setText("" + hospitalDeptList.data.eles.get(position).groupByCount);
		return convertView;
	}
	
	private class ViewHolder {
		public TextView nameView;
		public TextView countView;
	}

}
