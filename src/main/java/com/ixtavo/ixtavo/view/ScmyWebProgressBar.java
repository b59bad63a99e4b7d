/*
 * Draws a filled bar from the left edge in the app's colorPrimary, with a width that is a
 * percentage of the view's width. setProgress turns the percentage into pixels and redraws.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtavo.ixtavo.R;

public class ScmyWebProgressBar extends View {
    private int progressWidth;
    private Paint paint;

    public ScmyWebProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public ScmyWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ScmyWebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, this.progressWidth, this.getHeight(), this.paint);
    }

    public void setProgress(int progress){
        // For example, progress 40 on a 500-pixel view gives 0.4 * 500 = 200 pixels. The width is
        // read at the moment of the call, so a call before layout gives 0, and a later resize does
        // not rescale the bar.
        this.progressWidth = (int)((progress/100f) * this.getWidth());

        invalidate();
    }

    private void initPaint(){
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(getResources().getColor(R.color.colorPrimary));
    }
}
