/*
 * Shows a preview of a doctor's comments on the details screen, with a count header and a "more"
 * row that opens the full list. The comments, their count and the doctor id are all read from
 * DoctorDetailsFragment. That fragment is found once by container id in the activity's fragment
 * manager and once by tag in this fragment's own manager, so it must already be added before this
 * view is created.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyCommentsListActivity;
import com.ixtavo.ixtavo.adapter.DoctorCommentAdapter;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorDetailsInfoData;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.view.NoScrollListView;

import java.util.List;

public class DoctorCommentsFragment extends BaseLayoutFragment implements View.OnClickListener {

    private View rootView;
    private DoctorDetailsFragment detailsFragment;
    private List<ScmyRspDoctorDetailsInfoData.CommentListBean> comments;
    private int commentCount;
    private long doctorId;
    private NoScrollListView commentsList;
    private RelativeLayout moreLayout;

    /**
     * Setup runs only when the base class returned a view. initViews must run before the adapter
     * is set, because it is what assigns commentsList.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // This lookup goes through the activity's FragmentManager by container id, while
            // initViews looks up the same type by tag through getFragmentManager.
            detailsFragment = (DoctorDetailsFragment) getActivity().getFragmentManager().findFragmentById(R.id.fl_common_content);
            comments = detailsFragment.getComments();
            commentCount = detailsFragment.getCommentCount();
            initViews();
            commentsList.setAdapter(new DoctorCommentAdapter(this, comments));
        }
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_doctor_info_details_comment;
    }

    private void initViews() {
        // The count is shown in parentheses; for example, 3 comments gives "(3)".
        String count = "(" + commentCount + ")";
        TextView tvCommentCount = (TextView) rootView.findViewById(R.id.tv_doctor_details_section_count);
        tvCommentCount.setText(count);
        commentsList = (NoScrollListView) rootView.findViewById(R.id.lv_coment);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_doctor_comments_more);
        moreLayout.setOnClickListener(this);

        DoctorDetailsFragment fragment = (DoctorDetailsFragment) getFragmentManager().findFragmentByTag("scmy_doctor_details_content");
        doctorId = fragment.getDoctorId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_doctor_comments_more:
                openCommentsList();
                break;
        }
    }

    /**
     * Passes busyId and type 2, the same extra keys CommentsFragment.createRequest reads from the
     * activity intent.
     */
    private void openCommentsList() {
        Intent intent = new Intent(getActivity(), ScmyCommentsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("busyId", doctorId);
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
