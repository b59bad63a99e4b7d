/*
 * Lists departments from a "more results" search response, one row per department with the
 * hospital name and department name. The first row also shows a header label with the total count
 * from the response. The constructor and setDeptMoreList both take deptList from
 * deptMoreList.data.eles, so the list and the total always come from the same response.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyDeptMoreList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDeptList;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

public class DeptSearchMoreAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ScmyDeptMoreList deptMoreList;
	private ArrayList<ScmyRspDeptList> deptList;
	private Activity activity;
	private Fragment fragment;
	public DeptSearchMoreAdapter(Activity activity, ScmyDeptMoreList deptMoreList, Fragment fragment) {
		// Rows are inflated with the application context rather than the passed activity.
		inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
		// deptList must be non-null, because getCount calls size on it without a check.
		deptList = deptMoreList.data.eles;
		this.deptMoreList = deptMoreList;
		this.activity = activity;
		this.fragment = fragment;
	}

	public void setDeptMoreList(ScmyDeptMoreList deptMoreList) {
		this.deptMoreList = deptMoreList;
		deptList = deptMoreList.data.eles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return deptList.size();
	}

	@Override
	public Object getItem(int position) {
		return deptList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	private View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.scmy_item_search_more_dept, parent, false);
			holder.deptCountView = (TextView) convertView.findViewById(R.id.tv_item_search_adv_dept_count);
			holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_search_adv_label);
			holder.deptNameView = (TextView) convertView.findViewById(R.id.tv_item_search_adv_dept_name);
			holder.docOneView = (TextView) convertView.findViewById(R.id.tv_item_search_adv_dept_doc_one);
			holder.docTwoView = (TextView) convertView.findViewById(R.id.tv_item_search_adv_dept_doc_two);
			holder.docThreeView = (TextView) convertView.findViewById(R.id.tv_item_search_adv_dept_doc_three);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only row 0 shows the header. The else branch hides it again because a recycled view may
		// still carry the visible header from an earlier row 0.
		if (position == 0) {
			holder.labelLayout.setVisibility(View.VISIBLE);
			// The header shows data.total rather than the number of loaded rows, so a response
			// with total 37 and 10 loaded entries shows "(37)".
			holder.deptCountView.setText("(" + deptMoreList.data.total + ")");
		} else {
			holder.labelLayout.setVisibility(View.GONE);
		}
		// The hospital name and department name are joined with two spaces.
		holder.deptNameView.setText(deptList.get(position).hosName + "  " + deptList.get(position).deptName);
		return convertView;
	}
	
	public static class ViewHolder {
		public TextView deptCountView;
		public RelativeLayout labelLayout;
		public TextView deptNameView;
		public TextView docOneView;
		public TextView docTwoView;
		public TextView docThreeView;
	}

}
