// Stand-in for the support library's ViewPager: shows the adapter's current page; a horizontal swipe turns it.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private Object page;
    private int downX;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter a) {
        if (adapter != null) {
            if (page != null) {
                adapter.destroyItem(this, current, page);
            }
            adapter.pager = null;
            removeAllViews();
        }
        adapter = a;
        current = 0;
        page = null;
        if (a != null) {
            a.pager = this;
            show(0, true);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        show(item, false);
    }

    /**
     * Only the current page is ever instantiated, and the switch is immediate; the library also
     * keeps neighbouring pages alive and scrolls between them.
     */
    void show(int item, boolean again) {
        if (adapter == null) {
            return;
        }
        int n = adapter.getCount();
        int to = Math.max(0, Math.min(item, n - 1));
        boolean changed = to != current;
        if (!again && !changed && page != null) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = to;
        if (n > 0) {
            page = adapter.instantiateItem(this, to);
        }
        requestLayout();
        // onPageScrolled and onPageScrollStateChanged are never called here, unlike the library.
        if (changed && n > 0 && listener != null) {
            listener.onPageSelected(to);
        }
    }

    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                int cx = x + v.getScrollX() - c.getLeft();
                int cy = y + v.getScrollY() - c.getTop();
                if (cx >= 0 && cx < c.getWidth() && cy >= 0 && cy < c.getHeight()
                        && canScroll(c, true, dx, cx, cy)) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return adapter != null;
    }

    private boolean swipe(MotionEvent ev) {
        int x = (int) ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
            // The page turns only when the finger lifts, with no drag that follows it.
            int dx = x - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()
                    && !canScroll(this, false, dx, x, (int) ev.getY())) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            boolean on = page != null && adapter.isViewFromObject(c, page);
            // Pages other than the current one get zero size rather than being placed beside it.
            c.layout(0, 0, on ? r - l : 0, on ? b - t : 0);
        }
    }
}
