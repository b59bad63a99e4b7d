/*
 * A ScrollView that passes each change of scroll position to one optional listener. The listener
 * receives the new and old horizontal and vertical offsets in the order onScrollChanged supplies
 * them.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScmyScrollView extends ScrollView{

	public ScmyScrollView(Context context) {
		super(context);
	}
	
	public ScmyScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public ScmyScrollView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public interface OnScrollChangeListener{
		public void onScrollPositionChanged(int horizontalStartPos, int verticalStartPos, int oldHorizontalStartPos, int oldVerticalStartPos);
	}
	
	/**
	 * Only one listener is held; setting a new one replaces it, and null turns it off.
	 */
	private OnScrollChangeListener scrollListener;

	public void setScmyOnScrollChangeListener(OnScrollChangeListener listener){
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldl, int oldt) {
		// The superclass runs first, so ScrollView finishes its own handling before the listener
		// is called.
		super.onScrollChanged(left, top, oldl, oldt);
		if(scrollListener != null){
			scrollListener.onScrollPositionChanged(left, top, oldl, oldt);
		}
	}
	
}
