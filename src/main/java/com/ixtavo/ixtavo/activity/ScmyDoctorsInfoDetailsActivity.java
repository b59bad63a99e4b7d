/*
 * Shows a doctor's details screen with no title bar: the content area gets DoctorDetailsFragment
 * and the bottom navigation bar gets DoctorActionFragment. onCreate reads the doctor id and the
 * hospital and department names from the launching Intent. It then builds two request objects
 * keyed by that id, and fragments reach them through the getters and through getRequest from
 * RequestProvider.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback.RequestProvider;
import com.ixtavo.ixtavo.entity.request.ScmyReqBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocDetails;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorArticle;
import com.ixtavo.ixtavo.fragment.DoctorActionFragment;
import com.ixtavo.ixtavo.fragment.DoctorDetailsFragment;

//医生详情-主界面
public class ScmyDoctorsInfoDetailsActivity extends ScmyBaseActivity implements RequestProvider{
    /**
     * Doctor id from the "docId" extra; it is 0 when the extra is absent and also before onCreate
     * runs.
     */
    private  long docId;
    private String hospitalDeptName;
    private ScmyReqDocDetails docDetailsRequest;
    private ScmyReqDoctorArticle doctorArticleRequest;

    public long getDocId() {
        return docId;
    }

    public ScmyReqDocDetails getDocDetailsRequest() {
        return docDetailsRequest;
    }

    public ScmyReqDoctorArticle getDoctorArticleRequest() {
        return doctorArticleRequest;
    }


    /**
     * Holds the hospital and department names joined by one space, e.g. "A" and "B" give "A B". A
     * missing extra is appended as the text "null" by string concatenation.
     */
    public String getHospitalDeptName()
    {
        return hospitalDeptName;
    }

    /**
     * Answers RequestProvider with the details request, so it returns null until onCreate has
     * assigned it.
     */
    @Override
    public ScmyReqBase getRequest(){
        return getDocDetailsRequest();
    }
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean hasNaviBar() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }



    @Override
    public Fragment createTitleBarFragment() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DoctorDetailsFragment();
    }

    @Override
    public String getListTag() {
        return "scmy_doctor_details_content";
    }

    @Override
    public int getNaviBarId() {
        return R.id.fl_common_navibar;
    }

    @Override
    public Fragment createNaviBarFragment() {
        return new DoctorActionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scmy_layout_container_common;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. Both requests below copy this value, so the detail request
        // and the article request target the same doctor.
        docId = getIntent().getLongExtra("docId",0);

        hospitalDeptName = getIntent().getStringExtra("hosName")+" "+ getIntent().getStringExtra("deptName");


        docDetailsRequest = new ScmyReqDocDetails();
        docDetailsRequest.id=docId;

        doctorArticleRequest = new ScmyReqDoctorArticle();
        doctorArticleRequest.docId = docId;


    }
}
