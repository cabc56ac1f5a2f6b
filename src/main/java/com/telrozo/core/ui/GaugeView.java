/*
 * Draws a gauge: five coloured 35-degree wedges across the upper half with 1-degree gaps, a
 * background disk over their centres, then a needle whose angle follows value and a small hub.
 * onDraw paints the wedges before the needle so the needle stays on top. Both drawing steps share
 * one Paint, which drawArcSegments resets first.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class GaugeView extends View {

	public static final int[] COLORS = new int[] { R.color.arc_dark1, R.color.arc_dark2, R.color.arc_dark3, R.color.arc_dark4, R.color.arc_dark5 };
	public static final String[] COLORS_PREFIX = new String[] { "ff", "cc", "99", "66", "33" };

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int dp7;
	public double value;
	public String color;
	public int width;
	public int height;
	public int dp11;

	/**
	 * @param value
	 *            between 0 and 1
	 */
	public GaugeView(Context context, double value, String color) {
		super(context);
		// All drawing uses this square dimension, not the view's laid-out size.
		this.width = this.height = context.getResources().getDimensionPixelSize(R.dimen.gauge_width);
		this.value = value;
		this.color = color;

		dp11 = UIUtils.getPixelsForDip(context, 11);
		dp7 = UIUtils.getPixelsForDip(context, 7);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawArcSegments(canvas);
		drawLine(canvas);
	}

	public final void drawLine(Canvas canvas) {

		paint.setColor(getResources().getColor(R.color.gauge_line));
		paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 2));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		final float x1 = width / 2;
		// Before rotation the needle runs from the centre to 11dp short of the right edge.
		final float x2 = width - dp11;
		final float y1 = height / 2;
		final float y2 = height / 2;

		// Maps value 0..1 onto 180..360 degrees, turning clockwise on screen from the positive x
		// axis: 0 points left, 0.5 gives 270 and points straight up, 1 points right.
		final double angle = 360.0 - (180 - (value * 180));
		final float arr[] = { x1, y1, x2, y2 };
		Matrix matrix = new Matrix();
		matrix.setRotate((float) angle, x1, y1);
		matrix.mapPoints(arr);
		canvas.drawLine(arr[0], arr[1], arr[2], arr[3], paint);

		canvas.drawCircle(width / 2, height / 2, UIUtils.getPixelsForDip(getContext(), 3), paint);
		paint.setColor(getResources().getColor(R.color.main_background));
		canvas.drawCircle(width / 2, height / 2, UIUtils.getPixelsForDip(getContext(), 1), paint);
	}

	@SuppressWarnings("deprecation")
	public final void drawArcSegments(Canvas canvas) {

		final float deg = 1;

		// create new rect
		RectF rectF = new RectF(0, 0, width, height);

		// build paint
		paint.reset();
		paint.setAntiAlias(true);

		for (int i = 1; i <= 5; i++) {
			paint.setColor(createColor(color, i - 1));
			// Wedge i starts at 360-35i-(i-1): i=1 spans 325-360, i=2 289-324, down to i=5 at
			// 181-216, so level 0 (strongest alpha) sits at the right.
			canvas.drawArc(rectF, 360f - (35f * i) - ((i - 1) * deg), 35.0f, true, paint);
		}

		// The 7dp inset disk must be painted after the wedges so it covers their centres and
		// leaves only a ring.
		rectF.inset(dp7, dp7);

		paint.setColor(getResources().getColor(R.color.main_background));
		canvas.drawArc(rectF, 0f, 360f, true, paint);
	}

	/**
	 * Returns the segment color for the given level, fading the given color
	 * by prefixing an alpha value, or a default color when none is set.
	 */
	@SuppressWarnings("deprecation")
	public final int createColor(String color, int level) {
		if (TextUtils.isEmpty(color)) {
			return getResources().getColor(COLORS[level]);
		}

		// Inserts the level's alpha after '#', so for level 2 "#RRGGBB" becomes "#99RRGGBB". A
		// colour that already has an alpha byte ends up with ten digits, and parseColor throws.
		// The level must be 0 to 4 to index both arrays.
		color = color.replace("#", "#" + COLORS_PREFIX[level]);
		return Color.parseColor(color);
	}

}
