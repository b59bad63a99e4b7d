/*
 * Feeds a list with message rows read from sysMsg.data.eles; each row shows a title, a content
 * line and a prompt icon. setSysMsg swaps in a new response and notifies the list so that all rows
 * are rebound. Every count, item and id lookup goes through that same field, so data and eles must
 * be present before the list asks for rows.
 */
package com.ixtavo.ixtavo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspSysMsg;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class SysMsgAdapter extends BaseAdapter {
    private ScmyRspSysMsg sysMsg;
    private LayoutInflater inflater;

    public SysMsgAdapter(ScmyRspSysMsg sysMsg){
        this.sysMsg = sysMsg;
        inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
    }

    public void setSysMsg(ScmyRspSysMsg sysMsg) {
        this.sysMsg = sysMsg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sysMsg.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return sysMsg.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the message ids, not positions.
        return sysMsg.data.eles.get(position).msgId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated only when no recycled view is passed in. The holder kept in the tag
        // saves repeated findViewById calls.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.scmy_item_sys_msg, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_sys_msg_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_sys_msg_content);
            viewHolder.promptView = (ImageView) convertView.findViewById(R.id.iv_sys_msg_prompt);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.titleView.setText(sysMsg.data.eles.get(position).title);
        viewHolder.contentView.setText(sysMsg.data.eles.get(position).content);
        // The prompt icon is shown only for status 1. The explicit else hides it again on a
        // recycled row that showed it for another message.
        if (sysMsg.data.eles.get(position).status == 1) {
            viewHolder.promptView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.promptView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder{
        public TextView titleView;
        public TextView contentView;
        public ImageView promptView;
    }
}
