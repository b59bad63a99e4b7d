/*
 * Feeds a list widget with class room entries from a ScmyRspClassRoomList, but exposes at most the
 * first two of them. The element count is cached in count whenever a list is supplied, by the
 * constructor or by setClassRoomList, and getCount clamps it. getView reads the entry at the
 * position directly from classRoomList. Cover images load through Glide bound to the given
 * Fragment.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.util.DateFormatUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class ClassRoomAdapter3 extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyRspClassRoomList classRoomList;
    /**
     * Size of data.eles taken when the list is set; it is not re-read if that list is later
     * changed in place.
     */
    private int count;
    private Fragment fragment;

    public ClassRoomAdapter3(Fragment fragment, ScmyRspClassRoomList classRoomList) {
        this.classRoomList = classRoomList;
        this.count = classRoomList.data.eles.size();
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.fragment = fragment;
    }

    public void setClassRoomList(ScmyRspClassRoomList classRoomList) {
        this.classRoomList = classRoomList;
        // The cached count is refreshed before notifyDataSetChanged because the redraw that call
        // triggers reads getCount.
        count = classRoomList.data.eles.size();
        notifyDataSetChanged();
    }

    // 最多显示两条
    @Override
    public int getCount() {
        // Example: 5 entries give 2 rows, 1 entry gives 1, an empty list gives 0.
        if (count <= 2)
            return count;
        else
            return 2;
    }

    @Override
    public Object getItem(int position) {
        return classRoomList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return classRoomList.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertedView = convertView;
        if (convertView == null) {
            // createItemView always tags the new view with its holder, so the getTag cast below
            // works for new and recycled views alike.
            convertedView = createItemView();
        }

        ViewHolder holder = (ViewHolder) convertedView.getTag();
        Glide.with(fragment).load(classRoomList.data.eles.get(position).surfaceImg).asBitmap().centerCrop().into(holder.coverView);
        holder.titleView.setText(classRoomList.data.eles.get(position).title);
        holder.viewsView.setText(classRoomList.data.eles.get(position).views);
        // createTime is formatted with a day-level pattern, so the time of day is not shown.
        holder.dateView.setText(DateFormatUtils.formatDate(classRoomList.data.eles.get(position).createTime, "yyyy-MM-dd"));

        return convertedView;
    }

    private View createItemView() {
        View convertView;
        ViewHolder holder = new ViewHolder();

        convertView = inflater.inflate(R.layout.scmy_item_classroom_normal, null);
        holder.coverView = convertView.findViewById(R.id.iv_classroom_normal);
        holder.titleView = convertView.findViewById(R.id.tv_classroom_normal_title);
        holder.viewsView = convertView.findViewById(R.id.tv_classroom_normal_views);
        holder.dateView = convertView.findViewById(R.id.tv_classroom_normal_date);

        convertView.setTag(holder);

        return convertView;
    }

    private class ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView viewsView;
        public TextView dateView;
    }
}
