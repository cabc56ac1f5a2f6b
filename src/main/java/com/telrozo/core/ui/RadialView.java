/*
 * Draws a two-part donut for a single fraction. One clockwise arc from the top covers the value
 * and a second arc covers the remainder, each trimmed by a small gap; then the middle is cleared
 * and a text label is centred. The second constructor takes size, text size, typeface and value
 * from its arguments and from resources. With the attrs constructor, size, value and text must
 * come through the setters before the view is drawn. setupColors derives both fills once from one
 * colour string.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class RadialView extends View
{
    /**
     * Default fills for the value arc and the remainder arc.
     */
    public static final int[] COLORS =
    {
        R.color.arc_dark1,
        R.color.arc_light
    };
    /**
     * Alpha bytes: the value arc is opaque and the remainder is faint.
     */
    public static final String[] COLORS_PREFIX =
    {
        "ff",
        "33"
    };

    public Paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * dp7 holds the ring thickness in pixels: 7dp from the second constructor and 2dp from the
     * attrs one.
     */
    public int
        size,
        dp7,
        color0,
        color1,
        radialGraphTextSize;

    public Double
        value;

    public Context context;
    public String
        valueText;

    public Typeface
        typeface;

    /**
     * Gap in degrees cut from the start of each arc.
     */
    public final float
        breakSize = 1.4f;

    public RadialView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        dp7 = UIUtils.getPixelsForDip(getContext(), 2);
        setupColors("#33b5e5");
    }

    public RadialView(Context context, String valueText, Double value, String color)
    {
        super(context);
        this.context = context;
        this.valueText = valueText;
        this.value = value;
        dp7 = UIUtils.getPixelsForDip(getContext(), 7);
        size = context.getResources().getDimensionPixelSize(R.dimen.radial_graph_size);
        radialGraphTextSize = context.getResources().getDimensionPixelSize(R.dimen.radial_graph_text_size);

        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        setupColors(color);
    }

    /**
     * These initialisers run after the View constructor has set the context, so getResources
     * already works here.
     */
    public int colorBlack = getResources().getColor(R.color.dark_text);
    public int colorMainBackground = getResources().getColor(R.color.main_background);

    public void setValueText(String valueText)
    {
        this.valueText = valueText;
    }

    public void setValue(Double value)
    {
        this.value = value;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setRadialGraphTextSize(int radialGraphTextSize)
    {
        this.radialGraphTextSize = radialGraphTextSize;
    }

    /**
     * Colours are fixed here and are not recomputed when the value changes.
     */
    private void setupColors(String color)
    {
        color0 = createColor(color, 0);
        color1 = createColor(color, 1);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        RectF
            oval = new RectF(0, 0, size, size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color0);

        // Both arcs are shortened by breakSize to leave a small gap between them
        canvas.drawArc(oval, (-90 + breakSize), 360 * value.floatValue() - breakSize, true, paint);

        paint.setColor(color1);

        // The remainder starts where the value arc ends, measured backwards from the top. For
        // value 0.25 it starts at -358.6 (the same as 1.4) and sweeps 268.6 to end at -90, leaving
        // 1.4-degree gaps at 12 and 3 o'clock.
        canvas.drawArc(oval, (-90 - (360 - 360 * value.floatValue()) + breakSize), 360 - 360 * value.floatValue() - breakSize, true, paint);

        // Filling the inset circle leaves a ring dp7 pixels thick.
        oval.inset(dp7, dp7);

        paint.setColor(colorMainBackground);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(oval, 0, 360, true, paint);

        paint.setColor(colorBlack);
        paint.setTextSize(radialGraphTextSize);
        paint.setTypeface(typeface);
        Rect
            bounds = new Rect();
        // The bounds give the ink height of this exact text for vertical centring; measureText
        // gives the advance width for horizontal centring.
        paint.getTextBounds(valueText, 0, valueText.length(), bounds);
        float textWidth = paint.measureText(valueText);
        float textHeight = bounds.height();

        // drawText's y is the baseline, so adding half the text height brings the glyphs' middle
        // close to the centre.
        canvas.drawText(valueText, (size / 2.0F) - (textWidth / 2), (size / 2.0F) + (textHeight / 2), paint);
    }

    /**
     * Same rule as the multi view: an empty colour picks the resource for position, and "#33b5e5"
     * at position 1 becomes "#3333b5e5".
     */
    public final int createColor(String color, int position)
    {
        return TextUtils.isEmpty(color) ? getResources().getColor(COLORS[position]) : Color.parseColor(color.replace("#", "#" + COLORS_PREFIX[position]));
    }

}
