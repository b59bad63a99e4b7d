/*
 * Binds class-room articles to list rows and opens an article when its row is tapped. Each row
 * shows a cover image, title, creation time and read count. The owning fragment supplies the
 * activity used for inflating rows and starting ScmyNewsWebActivity, and Glide image loading is
 * tied to that fragment. setClassRoomList swaps the whole response object and refreshes the list.
 * With showAll false the same adapter serves as a short preview of at most two rows.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyNewsWebActivity;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomListEle;
import com.ixtavo.ixtavo.util.DateFormatUtils;

public class ClassRoomAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private ScmyRspClassRoomList classRoomList;
    /**
     * Holds only the item of the most recent getView call; every bind overwrites it, so afterwards
     * it says nothing about any particular row.
     */
    ScmyRspClassRoomListEle currentItem;
    /**
     * When false, getCount caps the list at two rows; getView and getItem still index the full
     * eles list.
     */
    private boolean showAll;
    private Fragment fragment;

    public ClassRoomAdapter2(Fragment fragment, ScmyRspClassRoomList classRoomList, boolean showAll) {
        this.fragment = fragment;
        this.classRoomList = classRoomList;
        this.showAll = showAll;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built, or getActivity returns null.
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    public void setClassRoomList(ScmyRspClassRoomList classRoomList) {
        this.classRoomList = classRoomList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // classRoomList and its data must be non-null, but a null eles list gives zero rows in
        // both modes. For example, five elements give 5 rows with showAll and 2 without, and one
        // element gives 1 either way.
        int count = 0;
        if (showAll) {
            if (classRoomList.data.eles != null)
            count = classRoomList.data.eles.size();
        } else {
            if (classRoomList.data.eles != null) {
                count = classRoomList.data.eles.size() >= 2 ? 2 : classRoomList.data.eles.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // getItem ignores the two-row cap and reads eles directly, so it relies on the list only
        // asking for positions below getCount.
        return classRoomList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scmy_item_doctor_details_answer, parent, false);
            holder = new ViewHolder();
            holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_article_container);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_comment_user_port);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_faq_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_faq_time);
            holder.readCountView = (TextView) convertView.findViewById(R.id.tv_faq_read_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        currentItem = classRoomList.data.eles.get(position);
        // The click listener captures this final local, because currentItem will already point at
        // another row by the time the user taps.
        final ScmyRspClassRoomListEle clickedItem = currentItem;
        // Glide bound to the fragment follows the fragment's lifecycle; user_port is shown while
        // the cover image loads.
        Glide.with(fragment).load(currentItem.surfaceImg).placeholder(R.drawable.user_port).centerCrop().crossFade().into(holder.avatarView);
        holder.nameView.setText(currentItem.title);
        holder.timeView.setText(DateFormatUtils.formatDate(currentItem.createTime, "yyyy-MM-dd  HH:mm"));
        holder.readCountView.setText("阅读量  " + currentItem.views);
        // The listener is replaced on every bind, so a recycled row opens the item it now shows.
        // The title, url and id are passed as extras under the keys "title", "url" and "busyId".
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read when the click happens, not when the row is bound, so the
                // fragment must still be attached at that moment.
                Intent intent = new Intent(fragment.getActivity(), ScmyNewsWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", clickedItem.title);
                bundle.putString("url", clickedItem.contentUrl);
                bundle.putLong("busyId", clickedItem.id);
                intent.putExtras(bundle);
                fragment.getActivity().startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        LinearLayout containerLayout;
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView readCountView;
    }
}
