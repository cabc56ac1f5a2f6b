/*
 * Centres a string on a point of a canvas, setting the caller's Paint to the given colour, size
 * and face before measuring, so the same Paint can be reused across draws.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Canvas drawing helpers shared by the custom graph views.
 */
public class DrawUtitls {

    /**
     * Draws text centred on (centerX, centerY) in the medium sans-serif face, as RadialView does:
     * the x offset uses the advance width and the baseline drops by half the glyph bounds height.
     * The paint is left set to the given colour, size and face.
     */
    public static void drawCenteredText(Context context, Canvas canvas, int centerX, int centerY, String text, int color, int textSize, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        Rect bounds = new Rect();
        // Bounds height spans the glyphs' ink; with a height of 20 at centerY 100 the baseline
        // goes to 110, which centres the ink vertically.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Advance width, so x is centerX minus half of it.
        float textWidth = paint.measureText(text);

        canvas.drawText(text, centerX - textWidth / 2, centerY + bounds.height() / 2f, paint);
    }
}
