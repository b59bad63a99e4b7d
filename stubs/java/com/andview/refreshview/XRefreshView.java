// Stand-in for XRefreshView: a pull down at the top of its content refreshes, a pull up at the bottom loads more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private boolean refreshEnable = true;
    private boolean loadEnable;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loading;
    private long lastRefreshTime = -1;
    private float downY;

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    /**
     * Ignored here; the library uses this time to keep the header pinned after a refresh.
     */
    public void setPinnedTime(int ms) {
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
    }

    public void stopRefresh() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // No header or footer is shown and onRelease and onHeaderMove are never called; only
            // the release distance decides.
            pulled(ev.getY() - downY);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void pulled(float dy) {
        if (listener == null || refreshing || loading
                || Math.abs(dy) < 40 * getResources().getDisplayMetrics().density) {
            return;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > 0 && refreshEnable && (content == null || !content.canScrollVertically(-1))) {
            refreshing = true;
            listener.onRefresh();
        } else if (dy < 0 && loadEnable && !loadComplete
                && (content == null || !content.canScrollVertically(1))) {
            loading = true;
            listener.onLoadMore(false);
        }
    }
}
