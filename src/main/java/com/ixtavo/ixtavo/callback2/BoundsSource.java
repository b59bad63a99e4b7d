package com.ixtavo.ixtavo.callback2;

/**
 * Passes scroll positions to BoundsListeners in the same l, t, oldl, oldt order.
 */
public interface BoundsSource {

    public void notifyBoundsChanged(int l, int t, int oldl, int oldt);

    public void addBoundsListener(BoundsListener listener);

    public void removeBoundsListener(BoundsListener listener);

}
