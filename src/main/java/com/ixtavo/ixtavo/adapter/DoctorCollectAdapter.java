/*
 * Renders each entry of a ScmyRspCollectList as a doctor row with name, docProf, hospital and
 * department, docShanchang text and a round portrait. Rows reuse views through a ViewHolder kept
 * in the tag, and every bind resets all five fields because a recycled row still shows its
 * previous entry. Portraits load through Glide bound to the given Fragment, with a placeholder
 * chosen from docSex. setCollectList replaces the whole response and redraws.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.ScmyRspCollectEle;
import com.ixtavo.ixtavo.entity.response.ScmyRspCollectList;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorCollectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyRspCollectList collectList;
    private Fragment fragment;

    public DoctorCollectAdapter(ScmyRspCollectList collectList, Fragment fragment) {
        this.collectList = collectList;
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.fragment = fragment;
    }

    public void setCollectList(ScmyRspCollectList scmyRspCollectList) {
        this.collectList = scmyRspCollectList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return collectList.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return collectList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the entry's own id field, so they stay with the entry if the order
        // changes.
        return collectList.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; the list widget adds the row itself.
            convertView = inflater.inflate(R.layout.scmy_item_doctors, parent, false);
            TextView nameView = convertView.findViewById(R.id.tv_item_doctor_name);
            TextView profView = convertView.findViewById(R.id.tv_item_doctor_prof);
            CircleImageView portraitView = convertView.findViewById(R.id.iv_item_doctor_portrait);
            TextView hospitalView = convertView.findViewById(R.id.tv_item_doc_hospital_name);
            TextView skilledView = convertView.findViewById(R.id.tv_item_doc_skilled);
            holder.nameView = nameView;
            holder.profView = profView;
            holder.portraitView = portraitView;
            holder.hospitalView = hospitalView;
            holder.skilledView = skilledView;
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScmyRspCollectEle ele = collectList.data.eles.get(position);
        holder.nameView.setText(ele.docName);
        holder.profView.setText(ele.docProf);

        // Hospital and department names share one line, separated by two spaces.
        holder.hospitalView.setText(ele.hosName + "  " + ele.deptName);
        holder.hospitalView.setSelected(true);                    // 实现跑马灯效果

        // docShanchang is compared with equals, so it must be non-null; an empty value clears the
        // text instead of leaving a recycled row's old text.
        if (!ele.docShanchang.equals(""))
            holder.skilledView.setText("擅长 : " + ele.docShanchang);
        else
            holder.skilledView.setText("");

        // docSex 0 selects the doc_header_female placeholder and any other value the male one; the
        // placeholder shows while the avatar loads.
        if (ele.docSex == 0) {
            Glide.with(fragment).load(ele.docAvatar).asBitmap().placeholder(R.drawable.doc_header_female).centerCrop().into(holder.portraitView);
        }
        else {
            Glide.with(fragment).load(ele.docAvatar).asBitmap().placeholder(R.drawable.doc_header_male).centerCrop().into(holder.portraitView);
        }


        return convertView;
    }

    private class ViewHolder {
        public TextView nameView;
        public TextView profView;
        public CircleImageView portraitView;
        public TextView hospitalView;
        public TextView skilledView;
    }
}
