/*
 * Renders each entry of a ScmyRspDoctorsList as a doctor row showing name, prof, hospital and
 * department, shanchang text and a round portrait. Views are recycled through a ViewHolder held in
 * the row's tag, so each bind sets every field again. Portraits load through Glide tied to the
 * given Fragment's lifecycle. setDoctorList swaps the whole response before redrawing.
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
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorsList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorsListEle;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ScmyRspDoctorsList doctorList;
    private Fragment fragment;

    public DoctorListAdapter(ScmyRspDoctorsList doctorList, Fragment fragment) {
        this.doctorList = doctorList;
        this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        this.fragment = fragment;
    }

    public void setDoctorList(ScmyRspDoctorsList scmyRspDoctorsList) {
        this.doctorList = scmyRspDoctorsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return doctorList.data.eles.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorList.data.eles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the doctors' own id values rather than positions, so they follow an entry
        // through reordering.
        return doctorList.data.eles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with false applies its layout params to the row without attaching
            // it; the list widget attaches the row.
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

        ScmyRspDoctorsListEle ele = doctorList.data.eles.get(position);
        holder.nameView.setText(ele.name);
        holder.profView.setText(ele.prof);

        // Hospital and department names are joined with two spaces on one line.
        holder.hospitalView.setText(ele.hosName + "  " + ele.deptName);
        holder.hospitalView.setSelected(true);                    // 实现跑马灯效果

        // shanchang must be non-null for equals; an empty value sets empty text, so a recycled row
        // loses the previous doctor's text.
        if (!ele.shanchang.equals(""))
            holder.skilledView.setText("擅长 : " + ele.shanchang);
        else
            holder.skilledView.setText("");

        // sex 0 picks the doc_header_female placeholder and every other value the male one; Glide
        // shows it until the avatar bitmap arrives.
        if (ele.sex == 0) {
            Glide.with(fragment).load(ele.avatar).asBitmap().placeholder(R.drawable.doc_header_female).centerCrop().into(holder.portraitView);
        }
        else {
            Glide.with(fragment).load(ele.avatar).asBitmap().placeholder(R.drawable.doc_header_male).centerCrop().into(holder.portraitView);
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
