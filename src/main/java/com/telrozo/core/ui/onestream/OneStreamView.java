/*
 * Measures itself as a fixed 100 by 60 dp oval, the same size setupAnimation uses for its orbit
 * containers. It fills that oval with a transparent colour, so it takes up space without drawing
 * anything visible.
 */
package com.telrozo.core.ui.onestream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.telrozo.core.util.UIUtils;

/**
 * A transparent oval view of fixed width and height.
 * Used as the orbit path for the OneStream logo animation.
 */

public class OneStreamView extends View {

    public Paint paint;
    public int width;
    public int height;

    public OneStreamView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        width = UIUtils.getPixelsForDip(context, 100);
        height = UIUtils.getPixelsForDip(context, 60);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super sets a size first, but this call overrides it with the fixed dp size regardless of
        // what the parent allowed.
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The rectangle matches the measured size, so the full 0 to 360 degree arc is the oval
        // inscribed in the view.
        RectF rect = new RectF(0, 0, width, height);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawArc(rect, 0, 360, true, paint);
    }
}
