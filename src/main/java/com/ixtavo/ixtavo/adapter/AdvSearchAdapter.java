/*
 * Turns an advanced-search response into one ListView adapter with four row types, always in the
 * order diseases, hospitals, doctors, departments. buildItems copies the four response lists into
 * one flat list and tags each entry with its type. It also flags the first and last entry of each
 * group. The row builders read those flags to show a group label only on a group's first row and
 * to hide the row divider on its last row. Each group's "more" view sends onClick to a search
 * activity that receives the trimmed keyword from the search fragment.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.activity.ScmyMoreDeptActivity;
import com.ixtavo.ixtavo.entity.response.ScmyMultiLayout;
import com.ixtavo.ixtavo.entity.response.ScmyRspAdvSearch;
import com.ixtavo.ixtavo.entity.response.ScmyRspDeptList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDiseList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDocList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHosList;
import com.ixtavo.ixtavo.fragment.SearchAdvFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdvSearchAdapter extends BaseAdapter implements View.OnClickListener{

    public static final int TYPE_DISEASE = 0;
    public static final int TYPE_HOSPITAL = 1;
    public static final int TYPE_DOCTOR = 2;
    public static final int TYPE_DEPT = 3;

    /**
     * Uses the application context, so ScmyCoreUtils.initContext must have run before this adapter
     * is constructed.
     */
    private LayoutInflater inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());

    private Activity activity;
    private Fragment fragment;
    /**
     * Flat list of all rows, positions matching ListView positions; rebuilt from scratch by every
     * buildItems call.
     */
    private ArrayList<ScmyMultiLayout> items = new ArrayList<>();
    private ScmyRspAdvSearch searchResult;
    private SearchAdvFragment keywordSource;
    /**
     * Cached row count returned by getCount; buildItems sets it to the same total it then appends
     * to items.
     */
    private int itemCount;

    /**
     * result and its four lists must be non-null, because buildItems reads them at once. fragment is
     * the Fragment whose lifecycle the Glide loads follow; keywordSource supplies the keyword.
     */
    public AdvSearchAdapter(Activity activity, ScmyRspAdvSearch result, SearchAdvFragment keywordSource, Fragment fragment){
        this.searchResult = result;
        this.activity = activity;
        this.keywordSource = keywordSource;
        this.fragment = fragment;
        buildItems();
    }

    /**
     * Replaces the response, rebuilds rows and flags, then tells the ListView to requery, so the
     * new response must meet the same non-null rule as the constructor's.
     */
    public void updateData(ScmyRspAdvSearch data){
        this.searchResult = data;
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Appends the groups in a fixed order. For example, 2 diseases, 1 hospital, 0 doctors and 3
     * departments give diseases at 0–1, the hospital at 2 and departments at 3–5, with itemCount
     * 6. The type written into mtype here is what getItemViewType later returns.
     */
    private void buildItems() {
        items.clear();
        itemCount = countItems();
        markFirstAndLast();

        // pos always equals items.size(), so each items.add(pos, ...) below appends at the end.
        int pos = 0, size = searchResult.data.diseList.size();
        for(int index = 0; index < size; index++){
            searchResult.data.diseList.get(index).mtype = TYPE_DISEASE;
            items.add(pos, searchResult.data.diseList.get(index));
            pos++;
        }

        size = searchResult.data.hosList.size();
        for(int index = 0; index < size; index++){
            searchResult.data.hosList.get(index).mtype = TYPE_HOSPITAL;
            items.add(pos, searchResult.data.hosList.get(index));
            pos++;
        }

        size = searchResult.data.docList.size();
        for(int index = 0; index < size; index++){
            searchResult.data.docList.get(index).mtype = TYPE_DOCTOR;
            items.add(pos, searchResult.data.docList.get(index));
            pos++;
        }

        size = searchResult.data.deptList.size();
        for(int index = 0; index < size; index++){
            searchResult.data.deptList.get(index).mtype = TYPE_DEPT;
            items.add(pos, searchResult.data.deptList.get(index));
            pos++;
        }
    }

    /**
     * The size checks skip empty groups, where get(0) would throw. A one-entry group gets both
     * flags, so its single row shows the label and has no row divider.
     */
    private void markFirstAndLast() {
        if(searchResult.data.deptList.size() > 0){
            searchResult.data.deptList.get(0).isFirst = true;
            searchResult.data.deptList.get(searchResult.data.deptList.size() - 1).isLast = true;
        }

        if(searchResult.data.docList.size() > 0){
            searchResult.data.docList.get(0).isFirst = true;
            searchResult.data.docList.get(searchResult.data.docList.size() - 1).isLast = true;
        }

        if(searchResult.data.diseList.size() > 0){
            searchResult.data.diseList.get(0).isFirst = true;
            searchResult.data.diseList.get(searchResult.data.diseList.size() - 1).isLast = true;
        }

        if(searchResult.data.hosList.size() > 0){
            searchResult.data.hosList.get(0).isFirst = true;
            searchResult.data.hosList.get(searchResult.data.hosList.size() - 1).isLast = true;
        }
    }

    /**
     * Sum of the four list sizes, which equals the number of entries buildItems appends.
     */
    private int countItems(){
        return searchResult.data.deptList.size() +
                searchResult.data.diseList.size() +
                searchResult.data.docList.size() +
                searchResult.data.hosList.size();
    }

    /**
     * Returns 0 to 3 from the TYPE_ constants, inside the 0..getViewTypeCount()-1 range the
     * ListView requires.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).mtype;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants; a new row type needs this raised.
        return 4;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updateData.
        return position;
    }

    /**
     * The ListView only hands back a recycled view of the same view type, so each builder can cast
     * the recycled tag to its own holder class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)){

            case TYPE_DISEASE:
                convertView = buildDiseaseView(position, convertView, parent);
                break;

            case TYPE_HOSPITAL:
                convertView = buildHospitalView(position, convertView, parent);
                break;

            case TYPE_DOCTOR:
                convertView = buildDoctorView(position, convertView, parent);
                break;

            case TYPE_DEPT:
                convertView = buildDeptView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    /**
     * The "more" listener and holder are set up once when the view is inflated; later recycles
     * only rebind visibility and text.
     */
    private View buildDiseaseView(int position, View convertView, ViewGroup parent) {
        DiseaseHolder holder;
        if(convertView == null){
            holder = new DiseaseHolder();
            convertView = inflater.inflate(R.layout.scmy_item_search_adv_disease, parent, false);

            TextView tv = (TextView)convertView.findViewById(R.id.tv_item_search_adv_disease_more);
            tv.setOnClickListener(this);

            holder.labelLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item_search_adv_label);
            holder.name = (TextView)convertView.findViewById(R.id.tv_item_search_adv_disease_name);
            holder.hospitalCount = (TextView)convertView.findViewById(R.id.tv_item_search_adv_recomm_hos_count);
            holder.doctorCount = (TextView)convertView.findViewById(R.id.tv_item_search_adv_recomm_doc_count);
            holder.sectionDivider = convertView.findViewById(R.id.section_divider);
            holder.itemDivider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder);
        }else{
            holder = (DiseaseHolder)convertView.getTag();
        }

        // Both branches are needed because a recycled view keeps the visibility left by its
        // previous row.
        if (items.get(position).isFirst) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.sectionDivider.setVisibility(View.VISIBLE);
        } else {
            holder.labelLayout.setVisibility(View.GONE);
            holder.sectionDivider.setVisibility(View.GONE);
        }

        // Row 0 is the top of the list, so it has no section divider even though it starts a
        // group.
        if (position == 0) {
            holder.sectionDivider.setVisibility(View.GONE);
        }

        // The last row of a group hides its divider. The else branch restores the divider on a
        // recycled view that previously ended a group.
        if (items.get(position).isLast) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

        holder.name.setText(((ScmyRspDiseList)items.get(position)).diseaseName);
        return convertView;
    }

    /**
     * Same recycle and flag pattern as buildDiseaseView, binding name, level and address.
     */
    private View buildHospitalView(int position, View convertView, ViewGroup parent) {
        HospitalHolder holder;
        if(convertView == null){
            holder = new HospitalHolder();
            convertView = inflater.inflate(R.layout.scmy_item_search_adv_hospital, parent, false);

            TextView tv = (TextView)convertView.findViewById(R.id.tv_item_search_adv_hospital_more);
            tv.setOnClickListener(this);

            holder.labelLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item_search_adv_label);
            holder.name = (TextView)convertView.findViewById(R.id.tv_item_search_adv_hos_name);
            holder.level = (TextView)convertView.findViewById(R.id.tv_item_search_adv_hos_level);
            holder.type = (TextView)convertView.findViewById(R.id.tv_item_search_adv_hos_type);
            holder.location = (TextView)convertView.findViewById(R.id.tv_item_search_adv_hos_location);
            holder.sectionDivider = convertView.findViewById(R.id.section_divider);
            holder.itemDivider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder);
        }else{
            holder = (HospitalHolder)convertView.getTag();
        }

        if (items.get(position).isFirst) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.sectionDivider.setVisibility(View.VISIBLE);
        } else {
            holder.labelLayout.setVisibility(View.GONE);
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (items.get(position).isLast) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

        holder.name.setText(((ScmyRspHosList)items.get(position)).name);
        holder.level.setText(((ScmyRspHosList)items.get(position)).level);
        holder.location.setText(((ScmyRspHosList)items.get(position)).address);

        return convertView;
    }

    /**
     * Same recycle and flag pattern as the other builders, plus the doctor's portrait and text
     * lines.
     */
    private View buildDoctorView(int position, View convertView, ViewGroup parent) {
        DoctorHolder holder;

        if(convertView == null){
            holder = new DoctorHolder();
            convertView = inflater.inflate(R.layout.scmy_item_search_adv_doctor, parent, false);

            TextView tv = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doctor_more);
            tv.setOnClickListener(this);

            holder.labelLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item_search_adv_label);
            holder.portrait = (CircleImageView)convertView.findViewById(R.id.iv_item_search_adv_doctor_portrait);
            holder.flag = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doctor_flag);
            holder.name = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doctor_name);
            holder.prof = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doctor_prof);
            holder.hospital = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doctor_hos);
            holder.skilled = (TextView)convertView.findViewById(R.id.tv_item_search_adv_doc_skilled);
            holder.sectionDivider = convertView.findViewById(R.id.section_divider);
            holder.itemDivider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder);
        }else{
            holder = (DoctorHolder)convertView.getTag();
        }

        if (items.get(position).isFirst) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.sectionDivider.setVisibility(View.VISIBLE);
        } else {
            holder.labelLayout.setVisibility(View.GONE);
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (items.get(position).isLast) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

        holder.flag.setText("锦旗数:" + 2011);
        holder.name.setText(((ScmyRspDocList)items.get(position)).name);
        holder.prof.setText(((ScmyRspDocList)items.get(position)).prof);

        // Hospital and department names share one line, separated by two spaces.
        String hosdept = ((ScmyRspDocList)items.get(position)).hosName + "  " +
                ((ScmyRspDocList)items.get(position)).deptName;
        holder.hospital.setText(hosdept);

        holder.skilled.setText("擅长:" + ((ScmyRspDocList)items.get(position)).shanchang);

        // Sex 0 selects the female placeholder and every other value the male one. The placeholder
        // shows until the avatar loads. Glide.with(fragment) ties the request to that fragment's
        // lifecycle. into() on a recycled portrait replaces that view's earlier request.
        if(((ScmyRspDocList)items.get(position)).sex == 0){
            Glide.with(fragment)
                    .load(((ScmyRspDocList) items.get(position)).avatar)
                    .asBitmap().placeholder(R.drawable.doc_header_female).centerCrop()
                    .into(holder.portrait);

        }else{
            Glide.with(fragment)
                    .load(((ScmyRspDocList)items.get(position)).avatar)
                    .asBitmap().placeholder(R.drawable.doc_header_male).centerCrop()
                    .into(holder.portrait);
        }

        return convertView;
    }

    /**
     * Same recycle and flag pattern; the name line joins hospital and department names with two
     * spaces.
     */
    private View buildDeptView(int position, View convertView, ViewGroup parent) {
        DeptHolder holder;

        if(convertView == null){
            holder = new DeptHolder();
            convertView = inflater.inflate(R.layout.scmy_item_search_adv_dept, parent, false);

            TextView tv = (TextView)convertView.findViewById(R.id.tv_item_search_adv_dept_more);
            tv.setOnClickListener(this);

            holder.labelLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item_search_adv_label);
            holder.name = (TextView)convertView.findViewById(R.id.tv_item_search_adv_dept_name);
            holder.docOne = (TextView)convertView.findViewById(R.id.tv_item_search_adv_dept_doc_one);
            holder.docTwo = (TextView)convertView.findViewById(R.id.tv_item_search_adv_dept_doc_two);
            holder.docThree = (TextView)convertView.findViewById(R.id.tv_item_search_adv_dept_doc_three);
            holder.sectionDivider = convertView.findViewById(R.id.section_divider);
            holder.itemDivider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder);
        }else{
            holder = (DeptHolder)convertView.getTag();
        }

        if (items.get(position).isFirst) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.sectionDivider.setVisibility(View.VISIBLE);
        } else {
            holder.labelLayout.setVisibility(View.GONE);
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.sectionDivider.setVisibility(View.GONE);
        }

        if (items.get(position).isLast) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }

        String hosdept = ((ScmyRspDeptList)items.get(position)).hosName + "  " +
                ((ScmyRspDeptList)items.get(position)).deptName;
        holder.name.setText(hosdept);

        return convertView;
    }

    /**
     * Every "more" view shares this adapter as its listener, so the view id identifies the group
     * rather than the row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_item_search_adv_disease_more:
                openDiseaseSearch();
                break;

            case R.id.tv_item_search_adv_hospital_more:
                openHospitalSearch();
                break;

            case R.id.tv_item_search_adv_doctor_more:
                openDoctorSearch();
                break;

            case R.id.tv_item_search_adv_dept_more:
                openDeptSearch();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the keyword at click time from keywordSource; getKeyword must not return null, or
     * trim() throws.
     */
    private void openDiseaseSearch(){
        Intent intent = new Intent(activity, ScmyDiseaseSearchActivity.class);
        Bundle args = new Bundle();
        args.putString("keyword", keywordSource.getKeyword().trim());
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * Same keyword extra as the other searches, plus the fixed title the doctor list shows.
     */
    private void openDoctorSearch(){
        Intent intent = new Intent(activity, ScmyDoctorsInfoActivity.class);
        Bundle args = new Bundle();
        args.putString("keyword", keywordSource.getKeyword().trim());
        args.putString("title", "相关医生");
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    private void openHospitalSearch(){
        Intent intent = new Intent(activity, ScmyHospitalDirectActivity.class);
        Bundle args = new Bundle();
        args.putString("keyword", keywordSource.getKeyword().trim());
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * Puts the keyword straight on the intent instead of through a Bundle; the receiving activity
     * sees the same "keyword" extra either way.
     */
    private void openDeptSearch(){
        Log.v("","");
        Intent intent = new Intent(activity, ScmyMoreDeptActivity.class);
        intent.putExtra("keyword", keywordSource.getKeyword().trim());
        activity.startActivity(intent);
    }

    /**
     * View holders are cached in each row view's tag. Their dividers follow the isFirst and isLast
     * flags: sectionDivider shows only on a group's first row (except at position 0), and
     * itemDivider shows on every row but a group's last.
     */
    public static class DiseaseHolder{
        public RelativeLayout labelLayout;
        public TextView name;
        public TextView hospitalCount;
        public TextView doctorCount;
        public View sectionDivider;
        public View itemDivider;
    }

    public static class HospitalHolder{
        public RelativeLayout labelLayout;
        public TextView location;
        public TextView type;
        public TextView level;
        public TextView name;
        public View sectionDivider;
        public View itemDivider;
    }

    public static class DoctorHolder{
        public RelativeLayout labelLayout;
        public CircleImageView portrait;
        public TextView flag;
        public TextView name;
        public TextView prof;
        public TextView hospital;
        public TextView skilled;
        public View sectionDivider;
        public View itemDivider;
    }

    public static class DeptHolder{
        public RelativeLayout labelLayout;
        public TextView name;
        public TextView docOne;
        public TextView docTwo;
        public TextView docThree;
        public View sectionDivider;
        public View itemDivider;
    }
}
