/*
 * Keeps a row of page-indicator dots in step with a ViewPager. On each page selection every dot is
 * first set to the light marker, then the dot at the selected position to the dark one.
 */
package com.ixtavo.ixtavo.banner;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ixtavo.ixtavo.R;

import java.util.ArrayList;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    private ArrayList<ImageView> dots;

    public IndicatorPageListener(ArrayList<ImageView> dots) {
        this.dots = dots;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        resetDots();
        // Assumes one dot per page; a position at or beyond dots.size() throws
        // IndexOutOfBoundsException.
        dots.get(position).setImageResource(R.drawable.marker_dark);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void resetDots() {
        for(int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(R.drawable.marker_light);
        }
    }
}
