/*
 * Draws a three-row horizontal bar chart from the fragment's arguments: a title, three names and
 * three counts. onCreateView first computes the widest bar's pixel width from the screen width,
 * then binds the views, then fills them. Each bar's width is its count divided by the largest
 * count, times that maximum width. A count of zero or less hides that row's name and count text.
 */
package com.ixtavo.ixtavo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class ScaleBarFragment extends BaseLayoutFragment {

    private View rootView;
    private RelativeLayout barOneLayout,
            barTwoLayout,
            barThreeLayout;
    private TextView titleView, nameOneView, nameTwoView, nameThreeView, countOneView,
            countTwoView, countThreeView;
    private int barMaxWidth;

    /**
     * Expected keys are title, name_one to name_three and count_one to count_three. Missing keys
     * fall back to an empty string or 0.
     */
    public static ScaleBarFragment newInstance(Bundle bundle) {
        final ScaleBarFragment fragment = new ScaleBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_top3;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Computed before populateBars, which scales every bar by it.
            barMaxWidth = computeBarWidth();

            bindViews();
            populateBars();
        }
        return rootView;
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_scalebar_title);
        nameOneView = (TextView) rootView.findViewById(R.id.tv_scalebar_name_one);
        nameTwoView = (TextView) rootView.findViewById(R.id.tv_scalebar_name_two);
        nameThreeView = (TextView) rootView.findViewById(R.id.tv_scalebar_name_three);
        barOneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_scalebar_one);
        barTwoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_scalebar_two);
        barThreeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_scalebar_three);
        countOneView = (TextView) rootView.findViewById(R.id.tv_scalebar_count_one);
        countTwoView = (TextView) rootView.findViewById(R.id.tv_scalebar_count_two);
        countThreeView = (TextView) rootView.findViewById(R.id.tv_scalebar_count_three);
    }

    private void populateBars() {
        // Arguments are read without a null check, so the fragment needs a bundle such as the one
        // newInstance sets.
        titleView.setText(getArguments().getString("title", ""));
        nameOneView.setText(getArguments().getString("name_one", ""));
        nameTwoView.setText(getArguments().getString("name_two", ""));
        nameThreeView.setText(getArguments().getString("name_three", ""));
        float one = getArguments().getFloat("count_one", 0);
        float two = getArguments().getFloat("count_two", 0);
        float three = getArguments().getFloat("count_three", 0);

        // Compute the percent of each bar, using the maximum number as divisor

        float maxPart = maxOfThree(one, two, three);
        // 判断取值范围，如果为0，则隐藏对应标题，不显示对应的条
        if (one <= 0) {
            countOneView.setVisibility(View.GONE);
            nameOneView.setVisibility(View.GONE);
        }
        if (two <= 0) {
            countTwoView.setVisibility(View.GONE);
            nameTwoView.setVisibility(View.GONE);
        }
        if (three <= 0) {
            countThreeView.setVisibility(View.GONE);
            nameThreeView.setVisibility(View.GONE);
        }
        // The int cast truncates the count, so 12.7 is shown as 12 followed by the count suffix.
        countOneView.setText((int) one + "例");
        countTwoView.setText((int) two + "例");
        countThreeView.setText((int) three + "例");

        // Compute the pixel length of bars according to the computed percent
        // And fill the color of bars

        View barOne = new View(ScmyCoreUtils.getAppContext());
        // Example: with barMaxWidth 400 and counts 50, 25 and 10, the maximum is 50 and the widths
        // are 400, 200 and 80. If every count is 0, then 0/0 is NaN, which casts to 0.
        int wOne = (int) (barMaxWidth * (one / maxPart));
        // The height 20 is in raw pixels, not density-independent units.
        RelativeLayout.LayoutParams paramOne = new RelativeLayout.
                LayoutParams(wOne, 20);


        barOne.setBackgroundColor(Color.parseColor("#fb3333"));
        barOne.setLayoutParams(paramOne);
        barOneLayout.addView(barOne);

        View barTwo = new View(ScmyCoreUtils.getAppContext());
        int wTwo = (int) (barMaxWidth * (two / maxPart));

        RelativeLayout.LayoutParams paramTwo = new RelativeLayout.
                LayoutParams(wTwo, 20);
        barTwo.setBackgroundColor(Color.parseColor("#fdc312"));
        barTwo.setLayoutParams(paramTwo);
        barTwoLayout.addView(barTwo);

        View barThree = new View(ScmyCoreUtils.getAppContext());
        int wThree = (int) (barMaxWidth * (three / maxPart));

        RelativeLayout.LayoutParams paramThree = new RelativeLayout.
                LayoutParams(wThree, 20);
        barThree.setBackgroundColor(Color.parseColor("#39ee87"));
        barThree.setLayoutParams(paramThree);
        barThreeLayout.addView(barThree);
    }

    private float maxOfThree(float one, float two, float three) {
        return Math.max(Math.max(one, two), three);
    }

    private int computeBarWidth() {
        // Integer division runs before the multiplication. For example, a 1080 px screen gives
        // 1020 / 7 = 145, then 145 * 4 = 580.
        return (ScmyCoreUtils.getScreenWidth() -
                60) / 7 * 4;
    }
}
