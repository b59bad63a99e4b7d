/*
 * Draws a vertical column of index letters and reports which letter a touch lands on. onDraw
 * derives letterHeight from the view height and draws the selected index in larger blue text.
 * dispatchTouchEvent maps a touch's y back to an index using the letterHeight left by the most
 * recent draw. setChooseIndex moves the highlight without notifying the listener.
 */
package com.ixtavo.ixtavo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScmyAlphaListSidebar extends View {
	private String[] letters;
	private Paint paint;
	private int letterHeight;
	private int selectedIndex;
	private OnLetterCheckChangedListener listener;

	public ScmyAlphaListSidebar(Context context) {
		super(context);
		init();
	}

	public ScmyAlphaListSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScmyAlphaListSidebar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// There are 22 letters, with I, O, U and V left out, so an index is not an alphabet
		// position; index 8 is "J".
		letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "J",
				"K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y",
				"Z" };
		paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD); 
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int x = width / 4;
		// For example, a height of 600 gives 600/22 - 22/3 = 27 - 7 = 20.
		letterHeight = height / letters.length - letters.length/3;
		// the first letter starts three letter heights down; the rest follow it
		int firstY = 0;
		int y = 0;
		
		for (int i = 0; i < letters.length; i++) {
			if (i == 0) {
				// Here i is 0, so firstY is three letter heights, 60 for a letterHeight of 20, and
				// letter i then has its baseline at 60 + 20*i.
				firstY = letterHeight * i + letterHeight * 3;
				y = firstY;
			} else {
				y = letterHeight * i + firstY;
			}

			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3c8cfb"));
				paint.setTextSize(30);
				paint.setTypeface(Typeface.DEFAULT_BOLD); 
				paint.setAntiAlias(true);
			} else {
				paint.setColor(Color.parseColor("#222222"));
				paint.setTextSize(20);
				paint.setTypeface(Typeface.DEFAULT_BOLD); 
				paint.setAntiAlias(true);
			}

			// The text is drawn with its baseline at y, one quarter of the width in from the left.
			canvas.drawText(letters[i], x, y, paint);
			// reset clears the colour, size and typeface, which is why both branches above set all
			// of them again for every letter.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touches above 2.5 letter heights (with 10px of slack) only redraw. For example, with
		// letterHeight 23, y = 100 gives (100 - 58 + 10) / 23 = 2, which is "C"; touches below the
		// last letter pick "Z". A listener must be set before such a touch.
		if(event.getY()+10 < letterHeight*3 - letterHeight/2){
			invalidate();
		}else{
			selectedIndex = Math.min(((int) (event.getY()-(letterHeight*3 - letterHeight/2)) +10) / letterHeight, letters.length - 1);
			listener.onLetterChecked(selectedIndex);
			invalidate();
		} 

		// Every event is consumed, so each move during a drag below the top area selects a letter
		// again and calls the listener again.
		return true;
	}

	public void setOnLetterCheckChangedListener(OnLetterCheckChangedListener listener) {
		this.listener = listener;
	}

	
	/**
	 * Only the highlight changes; the listener is not called.
	 */
	public void setChooseIndex(int position){
		selectedIndex = position;
		invalidate();
	}
	
	public static interface OnLetterCheckChangedListener {
		public void onLetterChecked(int position);
	}

}
