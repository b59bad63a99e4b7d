/*
 * Shows the article section inside the doctor details page: a count header, a list of articles and
 * a "more" row. On creation it reads the article count from the details fragment, fills the
 * header, and requests the list using the host activity's article request. Each reply gets a new
 * adapter. Tapping the "more" row opens the full article list activity and passes the doctor id
 * under the extra key "docId", the same key DoctorArticleListFragment reads from its activity's
 * intent.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDoctorInfoMoreArticleActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.adapter.ClassRoomAdapter2;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.response.ScmyRspClassRoomList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;

/**
 * 专家问答fragment
 */
public class DoctorFaqFragment extends BaseLayoutFragment implements View.OnClickListener, SelectionListener {
    private RelativeLayout moreLayout;

    private DoctorDetailsFragment detailsFragment;//doctor details 的fragment
    /*
    article list
     */
    private View rootView;

    private ScmyRspClassRoomList articles; //用作适配器的文章数据源
    private ClassRoomAdapter2 adapter;

    private int count; //本医生的文章数量

    private ListView listView;
    private TextView countView; //显示该医生的文章num

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_doctor_info_details_faq;
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The details fragment is looked up in the activity's fragment manager by the container
        // id. The count is read once here, so newsCount must already be set when this fragment is
        // created.
        detailsFragment=(DoctorDetailsFragment)getActivity().getFragmentManager().findFragmentById(R.id.fl_common_content);
        count=detailsFragment.getNewsCount();
        initViews();
        bindArticleSection();

        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_article);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_common_article);

        // The count is shown in parentheses; for example, 7 becomes "(7)".
        String countStr = "(" + count + ")";
        countView = (TextView) rootView.findViewById(R.id.tv_doctor_details_section_count);
        countView.setText(countStr);
        moreLayout.setOnClickListener(this);
    }
    //单击outer跳转
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(getActivity(), ScmyDoctorInfoMoreArticleActivity.class);
        // The id comes from the host activity's article request, not from
        // DoctorDetailsFragment.getDoctorId.
        intent.putExtra("docId", ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDoctorArticleRequest().docId);
        startActivity(intent);
    }

    private void bindArticleSection() {
        ApiClient.listArticles(this, ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDoctorArticleRequest());
    }

    @Override
    public void onSelected(String result) {
        Log.v("tag", result);
        articles = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspClassRoomList.class);
        // Every reply replaces the adapter rather than updating it.
        adapter = new ClassRoomAdapter2(this, articles, false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCleared() {

    }
}
