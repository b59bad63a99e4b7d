package com.ixtavo.ixtavo.callback2;

/**
 * Bounds are passed as four edges in the order left, top, right, bottom, not as sizes.
 */
public interface BoundsListener {

    public void onBoundsChanged(int left, int top, int right, int bottom);

}
