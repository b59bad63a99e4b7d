package com.ixtavo.ixtavo.callback2;

/**
 * Passes bounds to BoundsListeners in the same left, top, right, bottom order.
 */
public interface BoundsSource {

    public void notifyBoundsChanged(int left, int top, int right, int bottom);

    public void addBoundsListener(BoundsListener listener);

    public void removeBoundsListener(BoundsListener listener);

}
