/*
 * Second home tab. It adds a title bar and puts both a NewsListFragment2 and a LoadFailureFragment
 * into the same content frame. On each onStart it shows one and hides the other according to the
 * host activity's networkType.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyBaseActivity;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

/**
 * 首页第二个标签页的内容，根据网络状态显示课堂列表或加载失败页
 */
public class HomeSecondContentFragment extends BaseLayoutFragment {

    private View rootView;
    private NewsListFragment2 successFragment;
    private LoadFailureFragment failureFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.homepage_second_content_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            init();
            successFragment = new NewsListFragment2();
            // The argument is the same tag under which the list fragment is added below.
            failureFragment = (LoadFailureFragment) LoadFailureFragment.newInstance("classroom_list");

            // The child fragment manager ties these to this fragment's lifecycle; both content
            // fragments share fl_classroom_content, so only hide and show decide which is seen.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_classroom_title, new SecondNavTitlebarFragment())
                    .add(R.id.fl_classroom_content, successFragment, "classroom_list")
                    .add(R.id.fl_classroom_content, failureFragment, "classroom_list_on_failure")
                    .commit();
        }
        return view;
    }

    private void init() {
        // do nothing

    }

    @Override
    public void onStart() {
        super.onStart();
        // networkType 0 shows the failure page and any other value shows the list; the check runs
        // again on every onStart, so coming back to the tab re-evaluates it. The cast requires the
        // host to be a ScmyBaseActivity.
        if (((ScmyBaseActivity) getActivity()).networkType == 0){
            getChildFragmentManager().beginTransaction().hide(successFragment).show(failureFragment).commit();
        }else {
            getChildFragmentManager().beginTransaction().hide(failureFragment).show(successFragment).commit();
        }
    }
}
