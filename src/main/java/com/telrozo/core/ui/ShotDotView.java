/*
 * Draws a fixed-size filled dot for a shot marker, with a faint white rim when a colour is given.
 * The constructor turns the colour string into a semi-transparent colour and the size keyword into
 * a pixel dimension. onMeasure forces that square size, and onDraw paints the rim and then the
 * dot.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class ShotDotView extends View
{
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * size stays at 50px when no size keyword is given.
     */
    public int
        color = 0,
        size = 50,
        dp1,
        borderColor;

    public ShotDotView(Context context, String color, String size)
    {
        super(context);
        // Prefixing "cc" makes a "#RRGGBB" colour about 80% opaque. Because that alpha is never
        // ff, only an empty string yields Color.WHITE, which onDraw uses to skip the rim.
        this.color = !TextUtils.isEmpty(color) ? Color.parseColor(color.replace("#", "#cc")) : Color.WHITE;

        if(!TextUtils.isEmpty(size))
        {
            // "largeDot" picks the larger dimension; any other non-empty value picks the small
            // one.
            this.size = context.getResources().getDimensionPixelSize("largeDot".equals(size) ? R.dimen.match_shot_dot_size : R.dimen.match_shot_dot_size_small);
        }

        dp1 = UIUtils.getPixelsForDip(context, 1);
        this.borderColor = Color.parseColor("#ccffffff");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent's specs resolved to, so the dot is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);

        if(this.color != Color.WHITE)
        {
            RectF
                border = new RectF(0, 0, size, size);

            paint.setColor(this.borderColor);

            canvas.drawArc(border, 0, 360, true, paint);
        }

        RectF
            oval = new RectF(0, 0, size, size);

        // Insetting the dot by 1dp lets the rim show as a 1dp ring around it.
        oval.inset(dp1, dp1);

        paint.setColor(this.color);

        canvas.drawArc(oval, 0, 360, true, paint);
    }
}
