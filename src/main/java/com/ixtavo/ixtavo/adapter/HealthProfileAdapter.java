/*
 * Lists the entries of a ScmyRspHealthProfile as single text rows in the scmy_item_text_forward
 * layout, reading healthProfile.data.eles on every call so count, items and rows stay in step;
 * setHealthProfile replaces the response and redraws.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspHealthProfile;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class HealthProfileAdapter extends BaseAdapter {
    private ScmyRspHealthProfile healthProfile;
    private LayoutInflater inflater;

    public HealthProfileAdapter(ScmyRspHealthProfile scmyRspHealthProfile) {
        this.healthProfile = scmyRspHealthProfile;
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

    public void setHealthProfile(ScmyRspHealthProfile healthProfile) {
        this.healthProfile = healthProfile;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return healthProfile.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return healthProfile.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the entries' own id values rather than positions.
        return healthProfile.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.scmy_item_text_forward, parent, false);
            // The holder caches the name view so recycled rows skip findViewById.
            holder.nameView = convertView.findViewById(R.id.tv_item_health_profile_name);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name text is set on every bind because a recycled row still shows its previous entry.
        holder.nameView.setText(healthProfile.data.eles.get(position).name);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }
}
