/*
 * Supplies a list widget with one text row per city in the given ScCityDict, reading
 * cityDict.citylist on every call so the count, items and row text stay in step; rows reuse
 * recycled views through a ViewHolder kept in the view's tag.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.ScCityDict;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class CityListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ScCityDict cityDict;

    public CityListAdapter(ScCityDict cityDict) {
        this.cityDict = cityDict;
        // The inflater comes from the application context, so the adapter holds no Activity
        // reference.
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

    @Override
    public int getCount() {
        return cityDict.citylist.size();
    }

    @Override
    public Object getItem(int position) {
        return cityDict.citylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with a city if the list is reordered.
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

        holder.nameView.setText(cityDict.citylist.get(position).name);

        return convertView;
    }

    private class ViewHolder {
        public TextView nameView;
    }
}
