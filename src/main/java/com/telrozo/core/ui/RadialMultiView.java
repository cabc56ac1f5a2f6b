/*
 * Draws a donut chart from the item's sub-values. Every segment starts at the top and sweeps
 * clockwise by its fraction of a full turn. Thin radial lines then separate the segments, the
 * middle is cleared in the background colour, and the item's value is written in the centre.
 * onDraw paints the segments back to front inside a size-by-size square and records each segment's
 * end angle, then hands those angles to drawLineOnAngle. createColor picks one shaded fill for
 * each segment index.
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

import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.RadialMulti;
import com.telrozo.core.data.types.VisualStatStyles.SubValue;
import com.telrozo.core.util.DrawUtitls;
import com.telrozo.core.util.UIUtils;

import java.util.ArrayList;

import nba.live.R;

public class RadialMultiView extends View
{
    /**
     * Default fills by segment index, used when no colour string is given.
     */
    public static final int[] COLORS = {
        R.color.arc_dark1,
        R.color.arc_dark3,
        R.color.arc_dark5
    };

    /**
     * Alpha bytes placed in front of a "#RRGGBB" colour, so later segments are fainter; the index
     * matches the segment position.
     */
    public static final String[] COLORS_PREFIX = {
        "ff",
        "cc",
        "99",
        "66",
        "33"
    };

    public String color;

    public Paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualStatStyles.RadialMulti
        feedItem;

    public int
        size;

    public RadialMultiView(Context context, VisualStatStyles.RadialMulti feedItem, String color)
    {
        super(context);
        this.feedItem = feedItem;
        size = context.getResources().getDimensionPixelSize(R.dimen.radial_graph_size);
        this.color = color;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        RectF
            oval = new RectF(0, 0, size, size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.dark_text));

        ArrayList<VisualStatStyles.SubValue> items = feedItem.getSubValues();
        // End angle of each segment in canvas degrees, used afterwards to place the separator
        // lines.
        float[] starts = new float[items.size()];

        // The last segment always spans the full circle; earlier segments are drawn on top of it
        for(int i = items.size() - 1; i >= 0; i--)
        {
            float val = items.get(i).getValue().floatValue();
            paint.setColor(createColor(getContext(), color, i));

            // Whatever its value, the last segment is forced to 1 so the ring is always fully
            // covered; e.g. sub-values 0.25, 0.6, 0.9 give sweeps of 90, 216 and 360 degrees.
            val = i == items.size() - 1 ? 1 : val;

            float end = 360F * val;
            // Arcs start at -90 (12 o'clock), so the sweep is shifted into an absolute end angle;
            // sweeps of 90, 216 and 360 give 0, 126 and 270.
            starts[i] = end - 90;
            canvas.drawArc(oval, -90, end, true, paint);

        }

        // Separators are 1dp strokes in the background colour, so they read as gaps between
        // segments.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.main_background));
        paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 1));

        for(int i = 0; i < starts.length; i++)
        {
            drawLineOnAngle(canvas, starts[i]);
        }

        int dp7 = UIUtils.getPixelsForDip(getContext(), 7);
        // Shrinking the square by 7dp on each side and filling it leaves a 7dp ring.
        oval.inset(dp7, dp7);

        paint.setColor(getResources().getColor(R.color.main_background));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawArc(oval, 0, 360, true, paint);

        DrawUtitls.drawCenteredText(getContext(), canvas, size/2, size/2, feedItem.getValue(), getResources().getColor(R.color.dark_text), getResources().getDimensionPixelSize(R.dimen.radial_graph_text_size), paint);
    }

    /**
     * Draws a radius from the centre to the right edge, then rotates it about the centre by angle
     * degrees. An angle of 0 points to 3 o'clock and positive angles turn clockwise on screen,
     * matching drawArc, so 270 puts the line at 12 o'clock.
     */
    public final void drawLineOnAngle(Canvas canvas, float angle)
    {
        float points[] = new float[4];
        points[0] = size/2;
        points[1] = size/2;
        points[2] = size;
        points[3] = size/2;

        Matrix matrix = new Matrix();

        matrix.setRotate(angle, points[0], points[1]);
        matrix.mapPoints(points);

        canvas.drawLine(points[0], points[1], points[2], points[3], paint);
    }

    /**
     * With an empty colour string, returns the resource colour for position. Otherwise "#33b5e5"
     * at position 1 becomes "#cc33b5e5". Position must lie within both arrays, and the string is
     * expected in six-digit "#RRGGBB" form.
     */
    public static int createColor(Context ctx, String color, int position)
    {
        return TextUtils.isEmpty(color) ? ctx.getResources().getColor(COLORS[position]) : Color.parseColor(color.replace("#", "#" + COLORS_PREFIX[position]));
    }
}
