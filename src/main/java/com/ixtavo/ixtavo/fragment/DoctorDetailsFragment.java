/*
 * Builds the doctor profile page and acts as its data hub. onCreateView sets up the scroll view,
 * which forwards scroll positions to the registered BoundsListeners, and places the title-bar
 * fragment. It then requests the doctor details with this fragment as the listener. onSelected
 * parses the reply, and bindDoctorInfo fills the header views, avatar, workday grid and skill
 * tags. bindDoctorInfo then commits the comments and FAQ child fragments, plus a TOP3 chart
 * fragment only for each chart that has data. Child fragments read the doctor id, comment list and
 * counts back through the public getters, so those values are set before the child fragments are
 * committed.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.adapter.WorkdayGridAdapter;
import com.ixtavo.ixtavo.callback2.BoundsListener;
import com.ixtavo.ixtavo.callback2.BoundsSource;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocDetails;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorDetailsInfo;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorDetailsInfoData;
import com.ixtavo.ixtavo.entity.response.ScmyWorkdayGrid;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;
import com.ixtavo.ixtavo.view.ScmyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生详情fragment
 */
public class DoctorDetailsFragment extends BaseLayoutFragment implements SelectionListener, BoundsSource {

    /**
     * This holds the view returned by the base class's onCreateView, and all findViewById lookups
     * go through it.
     */
    private View rootView;

    //page scroll
    private ArrayList<BoundsListener> scrollListeners;

    /*
    network
     */
    private long doctorId;

    /**
     * This view is kept as a field so incrementLikeCount can update it after binding. It stays
     * null until bindDoctorInfo runs.
     */
    private TextView likeCountView;

    private ScmyReqDocDetails doctorRequest; //用于初始化http请求的参数

    private ScmyRspDoctorDetailsInfo doctorInfo; //访问网络返回的数据

    //取出评论列表
    private List<ScmyRspDoctorDetailsInfoData.CommentListBean> comments;
    private int newsCount;
    private int commentCount;

    /*
    doctor info
     */
    private String[] skilledTags;
    /**
     * This is a fixed seven-day schedule in JSON, with an am flag and a pm flag (0 or 1) for each
     * day. It is parsed into ScmyWorkdayGrid on every bind.
     */
    private String workdayJson = "{\"workday\": [" +
            "{\"day\": \"" + "周一" + "\",\"am\": 0,\"pm\": 1}," +
            "\t{\"day\": \"周二\",\"am\": 1,\"pm\": 0}," +
            "\t{\"day\": \"周三\",\"am\": 0,\"pm\": 1}," +
            "\t{\"day\": \"周四\",\"am\": 1,\"pm\": 0}," +
            "\t{\"day\": \"周五\",\"am\": 0,\"pm\": 1}," +
            "\t{\"day\": \"周六\",\"am\": 1,\"pm\": 1}," +
            "\t{\"day\": \"周日\",\"am\": 0,\"pm\": 0}]}";

    //top3
    private boolean hasDiseaseTop3;
    /**
     * Both TOP3 flags are written only by buildDiseaseBundle and buildWayBundle. They are
     * therefore valid only after those methods run inside bindDoctorInfo.
     */
    private boolean hasWayTop3;

    /**
     * This returns 0 until bindDoctorInfo copies the id from the reply.
     */
    public long getDoctorId() {
        return doctorId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_doctor_info_details;
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            // initScrollView must run before the request below, because it is the step that sets
            // doctorRequest from the host activity.
            initScrollView();
            //设置嵌套fragment
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_doctor_inner_titlebar, new DoctorDetailsTitleFragment())
                    .commit();

            //获取数据
            ApiClient.getDoctorDetail(this, doctorRequest);
        }

        return rootView;
    }

    private void initScrollView() {
        scrollListeners = new ArrayList<>();

        // The host layout must use ScmyScrollView for this id. A plain ScrollView there would make
        // the cast throw.
        ScmyScrollView scrollView = (ScmyScrollView) rootView.findViewById(R.id.sl_doctor_details);
        scrollView.setScmyOnScrollChangeListener(new ScmyScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
                notifyBoundsChanged(l, t, oldl, oldt);
            }
        });

        // The host activity must be ScmyDoctorsInfoDetailsActivity; otherwise this cast throws.
        doctorRequest = ((ScmyDoctorsInfoDetailsActivity) getActivity()).getDocDetailsRequest();
    }

    @Override
    public void addBoundsListener(BoundsListener boundsListener) {
        // The list is created in initScrollView. A listener added before onCreateView has run
        // would hit a null list.
        scrollListeners.add(boundsListener);
    }

    @Override
    public void removeBoundsListener(BoundsListener boundsListener) {
        scrollListeners.remove(boundsListener);
    }

    @Override
    public void notifyBoundsChanged(int l, int t, int oldl, int oldt) {
        // Listeners are notified in the order they were registered. l and t are the new scroll
        // offsets; oldl and oldt are the previous ones.
        for (BoundsListener listener : scrollListeners) {
            listener.onBoundsChanged(l, t, oldl, oldt);
        }
    }

    /*
    callback SelectionListener
     */
    @Override
    public void onSelected(String result) {

        doctorInfo = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspDoctorDetailsInfo.class);
        bindDoctorInfo();
    }

    @Override
    public void onCleared() {

    }

    //功能：点赞数量加1
    public void incrementLikeCount() {
        // The new count is derived from the displayed text rather than the model. For example,
        // "12" becomes "13". The text must be numeric, and the view must have been bound first.
        int likeCount = Integer.parseInt(likeCountView.getText().toString()) + 1;
        likeCountView.setText(likeCount + "");
    }

    private void bindDoctorInfo() {
        ScmyRspDoctorDetailsInfoData.DoctorBean doctorBean = doctorInfo.data.getDoctor();

        TextView docNameView = (TextView) rootView.findViewById(R.id.tv_doctors_details_name);
        TextView docProfView = (TextView) rootView.findViewById(R.id.tv_doctors_details_prof);
        TextView docDeptView = (TextView) rootView.findViewById(R.id.tv_doctors_details_dept);
        TextView docFlagView = (TextView) rootView.findViewById(R.id.tv_doctors_details_flag);
        likeCountView = (TextView) rootView.findViewById(R.id.tv_doctors_details_like);

        docNameView.setText(doctorBean.getName());
        docProfView.setText(doctorBean.getProf());
        likeCountView.setText(doctorBean.getZanNum() + "");

        //医生头像
        CircleImageView docAvatarView = (CircleImageView) rootView.findViewById(R.id.civ_doctor_details_port);
        // A sex value of 0 selects the female placeholder; any other value selects the male one.
        // The placeholder shows until Glide loads the avatar, or in its place if loading fails.
        if (doctorBean.getSex() == 0) {
            // female
            Glide.with(this)
                    .load(doctorBean.getAvatar()).asBitmap().centerCrop()
                    .placeholder(R.drawable.doc_header_female).into(docAvatarView);
        } else {
            // male
            Glide.with(this)
                    .load(doctorBean.getAvatar()).asBitmap().centerCrop()
                    .placeholder(R.drawable.doc_header_male).into(docAvatarView);
        }

        //hospital + department
        docDeptView.setText(((ScmyDoctorsInfoDetailsActivity) getActivity()).getHospitalDeptName());

        docFlagView.setText("锦旗数 " + doctorBean.getBannerNum());

        GridView workdayGrid = (GridView) rootView.findViewById(R.id.gv_doctor_work_time);
        ScmyWorkdayGrid workdayBean = com.alibaba.fastjson.JSON.parseObject(workdayJson, ScmyWorkdayGrid.class);
        // The adapter combines the fixed day layout with the doctor bean to fill the grid.
        workdayGrid.setAdapter(new WorkdayGridAdapter(workdayBean, doctorBean));

        if (doctorBean.getShanchangTag() != null) {
            // Tags are separated by semicolons; for example, "a;b" gives two tags. When the field
            // is null, skilledTags keeps its earlier value, which is null on the first bind, and
            // then no tags are added.
            skilledTags = doctorBean.getShanchangTag().split(";");
        }
        addSkilledTags((ScmyFlowLayout) rootView.findViewById(R.id.flow_doctors_details_skilled));

        //疾病和治疗方式两个TOP3图表各用一个fragment
        final ScaleBarFragment diseasesTop3Fragment = ScaleBarFragment.newInstance(buildDiseaseBundle());
        final ScaleBarFragment waysTop3Fragment = ScaleBarFragment.newInstance(buildWayBundle());

        // These fields are set before the child fragments below are committed, because those
        // children read them back through the getters.
        comments = doctorInfo.data.getCommentList();//评论列表
        commentCount = doctorInfo.data.getCommentCount();
        doctorId = doctorInfo.data.getDoctor().getId();
        final DoctorCommentsFragment commentsFragment = new DoctorCommentsFragment();
        newsCount = doctorInfo.data.getNewsCount();
        final DoctorFaqFragment faqFragment = new DoctorFaqFragment();

        // The comments and FAQ fragments are always placed. The TOP3 charts are placed only when
        // their flag is set.
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_doctors_details_comment, commentsFragment)
                .replace(R.id.fl_doctors_details_answer, faqFragment)
                .commit();

        if (hasDiseaseTop3)
            getFragmentManager().beginTransaction().replace(R.id.fl_doctors_details_disease_top3, diseasesTop3Fragment).commit();
        if (hasWayTop3)
            getFragmentManager().beginTransaction().replace(R.id.fl_doctors_details_way_top3, waysTop3Fragment).commit();
    }

    public List<ScmyRspDoctorDetailsInfoData.CommentListBean> getComments() {
        return comments;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Packs the three disease names and counts under fixed keys for ScaleBarFragment. The flag
     * becomes true when at least one count is above 0; for example, counts 0, 0 and 2 give true.
     */
    private Bundle buildDiseaseBundle() {
        ScmyRspDoctorDetailsInfoData.DoctorBean doctorBean = doctorInfo.data.getDoctor();

        Bundle bundle = new Bundle();
        bundle.putString("title", "疾病收治TOP3");
        bundle.putString("name_one", doctorBean.getJibing1Name());
        bundle.putString("name_two", doctorBean.getJibing2Name());
        bundle.putString("name_three", doctorBean.getJibing3Name());
        bundle.putFloat("count_one", doctorBean.getJibing1num());
        bundle.putFloat("count_two", doctorBean.getJibing2num());
        bundle.putFloat("count_three", doctorBean.getJibing3num());

        if (doctorBean.getJibing1num() <= 0 && doctorBean.getJibing2num() <= 0 && doctorBean.getJibing3num() <= 0) {
            hasDiseaseTop3 = false;
        } else {
            hasDiseaseTop3 = true;
        }

        return bundle;
    }

    /**
     * This works the same way as buildDiseaseBundle, but uses the three treatment-method names and
     * counts.
     */
    private Bundle buildWayBundle() {
        ScmyRspDoctorDetailsInfoData.DoctorBean doctorBean = doctorInfo.data.getDoctor();

        Bundle bundle = new Bundle();
        bundle.putString("title", "治疗方式TOP3");
        bundle.putString("name_one", doctorBean.getZhiliao1());
        bundle.putString("name_two", doctorBean.getZhiliao2());
        bundle.putString("name_three", doctorBean.getZhiliao3());
        bundle.putFloat("count_one", doctorBean.getZhiliao1num());
        bundle.putFloat("count_two", doctorBean.getZhiliao2num());
        bundle.putFloat("count_three", doctorBean.getZhiliao3num());

        if (doctorBean.getZhiliao1num() <= 0 && doctorBean.getZhiliao2num() <= 0 && doctorBean.getZhiliao3num() <= 0) {
            hasWayTop3 = false;
        } else {
            hasWayTop3 = true;
        }

        return bundle;
    }

    private void addSkilledTags(ScmyFlowLayout flowLayout) {
        // The inflater uses the application context rather than the activity's.
        LayoutInflater layoutInflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        if (skilledTags != null) {
            for (int i = 0; i < skilledTags.length; i++) {
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.scmy_item_flowlayout, null);

                TextView child = (TextView) layout.findViewById(R.id.tv_flowlayout_item);
                // The TextView is detached from its inflated LinearLayout before being added,
                // because Android refuses to add a view that already has a parent.
                layout.removeView(child);

                child.setText(skilledTags[i]);
                flowLayout.addView(child);
            }
        }
    }
}
