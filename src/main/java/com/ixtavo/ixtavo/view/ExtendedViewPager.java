/*
 * A ViewPager that lets a ScmyTouchImageView child pan before the pager turns the page. For that
 * view the answer comes from canPanHorizontally with dx negated; every other view keeps the
 * ViewPager's own check.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if(view instanceof ScmyTouchImageView){
            ScmyTouchImageView touchImageView = (ScmyTouchImageView) view;
            // Returning true tells the pager the child can still scroll, so the drag pans the
            // image instead of paging.
            return touchImageView.canPanHorizontally(-dx);
        }else{
            return super.canScroll(view, checkV, dx, x, y);
        }
    }
}
