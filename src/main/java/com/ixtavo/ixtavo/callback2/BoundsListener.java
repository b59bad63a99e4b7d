package com.ixtavo.ixtavo.callback2;

/**
 * Scroll positions are passed in the order l, t, oldl, oldt, as View.onScrollChanged gives them.
 */
public interface BoundsListener {

    public void onBoundsChanged(int l, int t, int oldl, int oldt);

}
