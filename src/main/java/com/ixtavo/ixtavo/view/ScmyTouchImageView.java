/*
 * Lets an image be pinch-zoomed from 1x to 4x and dragged while zoomed. Every touch goes first to
 * a ScaleGestureDetector, whose callback runs zoom; other moves translate the same matrix. Both
 * paths end in fitInside, which maps the drawable's bounds through the matrix, shifts them so the
 * image stays centred or leaves no gap, and then applies the matrix. canPanHorizontally reads the
 * same bounds.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片
 */
public class ScmyTouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the view's first fit: 1 means not zoomed, and zoom keeps it between 1 and
     * MAX_SCALE.
     */
    private float scale = 1f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public ScmyTouchImageView(Context context) {
        this(context, null);
    }

    public ScmyTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private void zoom(float factor, float focusX, float focusY) {
        // At 1x the matrix is copied from the image matrix now shown and the scale type becomes
        // MATRIX, so zooming starts from what is on screen.
        if (scale == 1f) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Example: scale 3 and factor 2 give 6, which is clamped to 4, so the post-scale is 4/3
        // about the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        fitInside();
    }

    /**
     * 图片在该方向上还能拖动时返回 true（direction 小于 0 向左，大于 0 向右）
     */
    public boolean canPanHorizontally(int direction) {
        RectF bounds = getImageBounds();
        if (scale <= 1f || bounds == null) {
            return false;
        }
        return direction < 0 ? bounds.left < 0 : bounds.right > getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fitInside();
                }
                // The last position is updated on every move, including during a pinch, so a drag
                // that follows a pinch starts without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    private RectF getImageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    private void fitInside() {
        RectF bounds = getImageBounds();
        if (bounds != null) {
            matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()),
                    shift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * 一个方向上的平移：图片小于视图时居中，否则不留空白
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Example with size 100: bounds 10..60 are 50 wide, so the shift is (100-50)/2-10 =
            // 15, giving 25..75. Bounds -50..80 shift by 20 so the end meets the edge. Bounds
            // 20..220 shift by -20.
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
