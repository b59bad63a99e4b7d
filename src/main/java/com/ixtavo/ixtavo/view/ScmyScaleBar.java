/*
 * A View that draws a single horizontal line with a paint coloured from the lineColor attribute,
 * defaulting to #999999. Only the two-argument constructor creates linePaint and clears the
 * will-not-draw flag. setScaleRange stores a minimum and a maximum and requests a redraw.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtavo.ixtavo.R;

public class ScmyScaleBar extends View{
    private Paint linePaint;  //负责画阶梯线的画笔
    private int scaleMin;     //最小刻度
    private int scaleMax;     //最大刻度

    public ScmyScaleBar(Context context) {
        super(context);
    }

    /*
    * 在使用自定义View的时候我们都习惯用inflate的方式去填充它，系统最后会去调用这个构造函数
     */
    public ScmyScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScmyScaleBar);
        int lineColor = ta.getColor(R.styleable.ScmyScaleBar_lineColor, Color.parseColor("#999999"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);

        // This clears the will-not-draw flag so that onDraw is called.
        this.setWillNotDraw(false);
        // The colour has already been read, so the TypedArray can be returned to the pool.
        ta.recycle();
    }

    public ScmyScaleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScaleRange(int min, int max){
        scaleMin = min;
        scaleMax = max;

        invalidate();
    }

    /*
    * View的大小由measure方法控制，所以我们重写它
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing is left entirely to View's default measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line runs from (0,0) to (100,0) in pixels along the top edge, whatever the view's
        // size; the paint's default stroke width of 0 draws it as a hairline.
        canvas.drawLine(0, 0, 100, 0, linePaint);
    }
}
