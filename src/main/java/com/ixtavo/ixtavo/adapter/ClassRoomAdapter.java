/*
 * List adapter for classroom entries in which row 0 uses a header layout and every other row a
 * normal layout. getView inflates a view for its type only when none is recycled. It then binds
 * fields according to which holder class sits in the view's tag. Cover images load through Glide
 * tied to the given fragment.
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

public class ClassRoomAdapter extends BaseAdapter{

    private ScmyRspClassRoomList data;
    /**
     * Cached list size returned by getCount; setData refreshes it before notifying so getCount
     * matches the new list.
     */
    private int count;
    private LayoutInflater inflater;
    private Fragment fragment;

    public ClassRoomAdapter(Fragment fragment, ScmyRspClassRoomList data){
        this.data = data;
        // Requires data and its nested data to be non-null, since the list size is read here.
        count = data.data.eles.size();
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.fragment = fragment;
    }

    public void setData(ScmyRspClassRoomList data){
        this.data = data;
        count = data.data.eles.size();
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type, so a list of 3 entries has one header row and two
        // normal rows.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return data.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the entry's own id, so ids stay tied to entries rather than to positions.
        return data.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        if(convertView == null){
            convertView = createItemView(type);
        }

        // Because the ListView recycles only views of the same type, a HeaderHolder appears only
        // at position 0.
        Object holder = convertView.getTag();
        if(holder instanceof HeaderHolder){
            Glide.with(fragment)
                    .load(data.data.eles.get(position).surfaceImg)
                    .asBitmap().centerCrop()
                    .into(((HeaderHolder) holder).cover);
            ((HeaderHolder) holder).title.setText(data.data.eles.get(position).title);
        }else if(holder instanceof NormalHolder){
            Glide.with(fragment)
                    .load(data.data.eles.get(position).surfaceImg)
                    .asBitmap().centerCrop()
                    .into(((NormalHolder) holder).cover);
            ((NormalHolder) holder).title.setText(data.data.eles.get(position).title);
            ((NormalHolder) holder).views.setText(data.data.eles.get(position).views);
            ((NormalHolder) holder).date.setText(DateFormatUtils.formatDate(data.data.eles.get(position).createTime, "yyyy-MM-dd"));
        }

        return convertView;
    }

    private View createItemView(int viewType) {

        View convertView;
        if(viewType == 0){
            HeaderHolder holder = new HeaderHolder();
            // With a null parent, the root layout's layout_ attributes are not applied to the
            // inflated view.
            convertView = inflater.inflate(R.layout.scmy_item_classroom_header, null);
            holder.cover = (ImageView)convertView.findViewById(R.id.iv_classroom_header);
            holder.title = (TextView)convertView.findViewById(R.id.tv_classroom_header_title);

            convertView.setTag(holder);
        }else{
            NormalHolder holder = new NormalHolder();

            convertView = inflater.inflate(R.layout.scmy_item_classroom_normal, null);
            holder.cover = (ImageView)convertView.findViewById(R.id.iv_classroom_normal);
            holder.title = (TextView)convertView.findViewById(R.id.tv_classroom_normal_title);
            holder.views = (TextView)convertView.findViewById(R.id.tv_classroom_normal_views);
            holder.date = (TextView)convertView.findViewById(R.id.tv_classroom_normal_date);

            convertView.setTag(holder);
        }

        return convertView;
    }

    private class HeaderHolder{
        public ImageView cover;
        public TextView  title;
    }

    private class NormalHolder{
        public ImageView cover;
        public TextView  title;
        public TextView  views;
        public TextView  date;
    }
}
