/*
 * Draws a progress ring: a full disc, a blue wedge sweeping the first valueDegree entry clockwise
 * from the top, then two smaller discs that hollow out the centre. The constructor copies the
 * sweep angles and places an r by r square 5dp below the view's top. Only the first angle and the
 * first colour are ever drawn.
 */
package com.telrozo.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.telrozo.core.SMApplicationCore;

import nba.live.R;

public class MyGraphView2 extends View {

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float[] valueDegree;
	public RectF rectf;
	
	public int[] COLORS = {0xFF30B0F0, 0xFFE8E9EB};
	
	public MyGraphView2(Context context, float[] resultDegree, int r) {
		super(context);
		
		valueDegree = new float[resultDegree.length];
		
		for (int i = 0; i < resultDegree.length; i++) {
			valueDegree[i] = resultDegree[i];
		}
		
		int paddingSize = (int) (5.0f * SMApplicationCore.getScreenDensity());
		
	    rectf = new RectF(0, paddingSize, r, r + paddingSize);
	}
	
	@SuppressLint("DrawAllocation") @Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		/* draw background color */
		paint.setColor(0xFFDBDBDB);
        canvas.drawArc(rectf, 90F, 360F, true, paint);
        
        /* draw light fill */
        int padding = 0;
        paint.setColor(0xFFE8E9EB);
        canvas.drawArc(new RectF(rectf.left + padding, rectf.top + padding, rectf.right - padding, rectf.bottom - padding), 90F, 360F, true, paint);
		
		for (int i = 0; i < valueDegree.length; i++) {
			if (i == 0) {
				paint.setColor(COLORS[i]);
				// Canvas angles run clockwise from three o'clock, so -90 starts the wedge at
				// twelve o'clock; a sweep of 180 fills the right half.
				canvas.drawArc(rectf, -90F, valueDegree[i], true, paint);
			}
		}
		paint.setColor(0xFFDBDBDB);
        
        // Inset is diameter / 2.5 * 0.3617021 truncated, e.g. r = 200 gives 28 px on each side and
        // a 144 px inner disc.
        int val = (int)(((rectf.right - rectf.left) / 2.5f) * 0.3617021f);
        RectF innerRect = new RectF(rectf.left + val, rectf.top + val, rectf.right - val, rectf.bottom - val);
        
        canvas.drawArc(innerRect, 90F, 360F, true, paint);
        
        /* draw inner background */
        paint.setColor(getResources().getColor(R.color.main_background));
        canvas.drawArc(new RectF(innerRect.left + padding, innerRect.top + padding, innerRect.right - padding, innerRect.bottom - padding), 90F, 360F, true, paint);
	}
}
