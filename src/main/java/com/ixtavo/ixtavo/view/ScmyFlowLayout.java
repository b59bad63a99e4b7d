/*
 * Places children left to right and wraps them onto a new row when the next child would cross the
 * right padding. onMeasure and onLayout run the same walk over the children and skip GONE ones, so
 * both compute the same rows. onMeasure also measures each child and adds up row heights to find
 * its own height, while onLayout positions each child from those measured sizes. Spacing comes
 * from the ScmyFlowLayout attributes, with a default of 5 pixels, or from the setters, which do
 * not request a new layout themselves.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;

public class ScmyFlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * These are raw pixel values, used only when the attribute is absent.
     */
    private static final int DEFAULT_HORIZONTAL_SPACING = 5;
    private static final int DEFAULT_VERTICAL_SPACING = 5;

    /**
     * A layout built from code starts with both spacings at 0 rather than the defaults.
     */
    public ScmyFlowLayout(Context context) {
        super(context);
    }

    public ScmyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScmyFlowLayout);
        try {
            horizontalSpacing = ta.getDimensionPixelSize(R.styleable.ScmyFlowLayout_horizontalSpacing, DEFAULT_HORIZONTAL_SPACING);
            verticalSpacing = ta.getDimensionPixelSize(R.styleable.ScmyFlowLayout_verticalSpacing, DEFAULT_VERTICAL_SPACING);
        } finally {
            ta.recycle();
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, spec) returns the spec size only for EXACTLY; AT_MOST and UNSPECIFIED
        // give 0. With a width of 0 every child fails the wrap test, the first one included, so
        // each child gets its own row and y starts one verticalSpacing lower.
        int width = resolveSize(0, widthMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();

        int x = paddingLeft;
        int y = paddingTop;

        int rowHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // measureChild passes this layout's specs, less its padding, to the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                int subViewWidth = child.getMeasuredWidth();
                int subViewHeight = child.getMeasuredHeight();

                // For example, with width 300, padding 10 on each side, children 120 wide and
                // spacing 5: the first child is at x=10 and the second at x=135, since
                // 135+120+10=265 fits. The third would be at x=260, and 260+120+10 exceeds 300, so
                // it wraps to x=10.
                if (x + subViewWidth + paddingRight > width) {
                    x = paddingLeft;
                    y += rowHeight + verticalSpacing;
                    // After a wrap, the row height restarts from the new child, so the max below
                    // keeps that value.
                    rowHeight = subViewHeight;
                }
                rowHeight = Math.max(subViewHeight, rowHeight);

                x += subViewWidth + horizontalSpacing;
            }
        }

        // y is the top of the last row; adding that row's height and the bottom padding gives the
        // content height, which is then resolved against the height spec.
        int height = resolveSize(y + rowHeight + paddingBottom, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This uses the width actually assigned, so the wraps match onMeasure whenever that width
        // equals the measured one.
        int width = right - left;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        int childCount = getChildCount();
        int x = paddingLeft;
        int y = paddingTop;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int subViewWidth = child.getMeasuredWidth();
                int subViewHeight = child.getMeasuredHeight();
                if (x + subViewWidth + paddingRight > width) {
                    x = paddingLeft;
                    y = y + rowHeight + verticalSpacing;
                    rowHeight = subViewHeight;
                }
                rowHeight = Math.max(subViewHeight, rowHeight);
                // Each child is placed at the top of its row; a shorter child leaves space below
                // it.
                child.layout(x, y, x + subViewWidth, y + subViewHeight);
                x += subViewWidth + horizontalSpacing;
            }
        }
    }
}
