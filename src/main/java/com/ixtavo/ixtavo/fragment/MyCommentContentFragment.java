/*
 * Hosts the "my comments" screen. A CommentSelectorFragment goes into the selector container, and
 * one shared container switches between the advice-comment list and the doctor-comment list. Each
 * list fragment is created on its first show, then only hidden or shown. Because each fragment
 * stays alive while hidden, switching back keeps its loaded data instead of starting a new
 * fragment.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class MyCommentContentFragment extends BaseLayoutFragment {
    private View rootView;
    private FragmentManager fragmentManager;
    private AdviceCommentListFragment commentFragment;
    private MineCommentFragment doctorCommentFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_mycomment_content;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Set only when the view is created; both show methods depend on it. The nested
            // fragments live and go with this one.
            fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.fl_disease_search_result_selector, new CommentSelectorFragment())
                    .commit();
        }
        return rootView;
    }

    /**
     * Example: the first call adds the advice list; after showDoctorComments hides it, a second
     * call shows the same instance again. The hide and the show go out as separate commits.
     */
    public void showAdviceComments() {
        if (doctorCommentFragment != null) {
            fragmentManager.beginTransaction().hide(doctorCommentFragment).commit();
        }
        if (commentFragment != null) {
            fragmentManager.beginTransaction().show(commentFragment).commit();
        } else {
            commentFragment = new AdviceCommentListFragment();
            fragmentManager.beginTransaction().add(R.id.fl_comment_container, commentFragment, "advice").commit();
        }
    }

    /**
     * The mirror of showAdviceComments: it hides the advice list if one exists, then shows the
     * doctor list or creates it under the tag "doctor".
     */
    public void showDoctorComments() {
        if (commentFragment != null) {
            fragmentManager.beginTransaction().hide(commentFragment).commit();
        }
        if (doctorCommentFragment != null) {
            fragmentManager.beginTransaction().show(doctorCommentFragment).commit();
        } else {
            doctorCommentFragment = new MineCommentFragment();
            fragmentManager.beginTransaction().add(R.id.fl_comment_container, doctorCommentFragment, "doctor").commit();
        }
    }
}
