/*
 * Builds a three-row weekly schedule grid. The first row holds day labels from workdayGrid, the
 * second morning slots and the third afternoon slots. A slot is drawn in the primary color when
 * the doctor's schedule entry for that day has its am or pm flag set to 1. The cell count is three
 * times the number of days, while the day and column logic uses position % 7, so the grid assumes
 * seven days per row.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorDetailsInfoData;
import com.ixtavo.ixtavo.entity.response.ScmyWorkdayGrid;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class WorkdayGridAdapter extends BaseAdapter {

	private ScmyWorkdayGrid workdayGrid;
    private ScmyRspDoctorDetailsInfoData.DoctorBean doctor;
	private LayoutInflater inflater;

    public WorkdayGridAdapter(ScmyWorkdayGrid workdayGrid, ScmyRspDoctorDetailsInfoData.DoctorBean doctor) {
        this.workdayGrid = workdayGrid;
        this.doctor = doctor;
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

	@Override
	public int getCount() {
		// With 7 days this gives 21 cells: 0–6 are labels, 7–13 mornings and 14–20 afternoons.
		return workdayGrid.workday.size() * 3;
	}

	@Override
	public Object getItem(int position) {
		// getItem indexes the schedule list by raw grid position, not by day.
		return doctor.getScheduleList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call with no recycling, so each cell starts from the
		// layout's default colors and visible dividers, and binding never has to reset them.
		View itemView = inflater.inflate(R.layout.scmy_item_grid_text, parent, false);

        bindWorkdayCell(itemView, (TextView) itemView.findViewById(R.id.tv_item_workday), position);

		return itemView;
	}

    // Rows: day labels, then morning slots, then afternoon slots
    private void bindWorkdayCell(View itemView, TextView cell, int position) {
        if (position < workdayGrid.workday.size()) {
            cell.setText(workdayGrid.workday.get(position).day);
            cell.setTextSize(12);
        } else {
            if (position < (workdayGrid.workday.size() * 2)) {
                cell.setTextSize(10);
                cell.setText("上午");
                cell.setTextColor(ScmyCoreUtils.getAppContext().getResources().getColor(R.color.colorTextLevelFour));
                // position % 7 maps a slot back to its day; morning cell 9 reads schedule entry 2.
                // An empty schedule skips highlighting, but a non-empty one needs at least seven
                // entries.
                if (doctor.getScheduleList().size() > 0 && doctor.getScheduleList().get(position % 7).getAm() == 1) {
                    cell.setTextColor(ScmyCoreUtils.getAppContext().getResources().getColor(R.color.colorPrimary));
                }

            } else {
                cell.setTextSize(10);
                cell.setText("下午");
                cell.setTextColor(ScmyCoreUtils.getAppContext().getResources().getColor(R.color.colorTextLevelFour));
                if (doctor.getScheduleList().size() > 0 && doctor.getScheduleList().get(position % 7).getPm() == 1) {
                    cell.setTextColor(ScmyCoreUtils.getAppContext().getResources().getColor(R.color.colorPrimary));
                }
                // Only the afternoon row hides its bottom divider, since it is the last row.
                itemView.findViewById(R.id.workday_item_div_bottom).setVisibility(View.GONE);
            }

        }

        // Cells 0, 7 and 14 start a row, so their left divider is hidden.
        if (position % 7 == 0) {
            itemView.findViewById(R.id.workday_item_div_left).setVisibility(View.GONE);
        }
    }
}
