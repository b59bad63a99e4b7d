/*
 * A GridView that measures itself as tall as all of its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView{

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollGridView(Context context) {
		super(context);
	}
	
	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size must fit in the remaining
		// 30; Integer.MAX_VALUE >> 2 is the largest such value, and AT_MOST lets the grid take its
		// full content height.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}

}
