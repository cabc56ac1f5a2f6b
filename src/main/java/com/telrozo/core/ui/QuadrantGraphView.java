/*
 * Plots four values as a rounded diamond over a ring scale, sized by the quadrant_graph_size
 * dimension rather than the view's measured size. Each value sets how far its point lies from the
 * centre along the right, left, top or bottom axis. A straight-edged diamond through the four
 * points is filled first, then a shape of outward-bulging curves between them is filled and
 * outlined, and each point gets a hollow dot. Colours come from the constructor's hex string, with
 * resource colours when it is empty, and any exception while drawing is logged and ends that
 * frame.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.Quadrant;
import com.telrozo.core.data.types.VisualStatStyles.QuadrantGraph;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import timber.log.Timber;

/**
 * Draws the player ratings quadrant graph.
 */
public class QuadrantGraphView extends View {

    public VisualStatStyles.QuadrantGraph feedItem;

    public int size;
    public String color;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int maxRadius;

    public QuadrantGraphView(Context context, VisualStatStyles.QuadrantGraph quadrantGraph, String color) {
        super(context);

        size = context.getResources().getDimensionPixelSize(R.dimen.quadrant_graph_size);
        feedItem = quadrantGraph;
        this.color = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            if (feedItem == null) {
                return;
            }

            int borderColor = getBorderColor();
            int fillColor = getFillColor();

            int radius = size / 2 - UIUtils.getPixelsForDip(getContext(), 4.0f);
            maxRadius = radius;
            int step = UIUtils.getPixelsForDip(getContext(), 10.5f);
            int lineWidth = UIUtils.getPixelsForDip(getContext(), 0.5f);

            // Each ring is a scale-coloured disc covered by a background disc lineWidth smaller,
            // leaving a thin circle; starting at radius 92 with step 21 gives rings of 92, 71, 50
            // and 29 px.
            for (int i = 0; i < 4; i++) {
                paint.setColor(getResources().getColor(R.color.quadrant_graph_scale_line));
                canvas.drawCircle(size / 2, size / 2, radius, paint);
                paint.setColor(getResources().getColor(R.color.main_background));
                canvas.drawCircle(size / 2, size / 2, radius - lineWidth, paint);
                radius -= step;
            }

            paint.setColor(getResources().getColor(R.color.quadrant_graph_scale_line));
            canvas.drawLine(0, size / 2, size, size / 2, paint);
            canvas.drawLine(size / 2, 0, size / 2, size, paint);

            // Order is right, left, top, bottom; screen y grows downward, so the top point
            // subtracts from the centre.
            Point[] points = new Point[] {
                    new Point(size / 2 + getPoint(feedItem.getQuadrantRight()), size / 2),
                    new Point(size / 2 - getPoint(feedItem.getQuadrantLeft()), size / 2),
                    new Point(size / 2, size / 2 - getPoint(feedItem.getQuadrantTop())),
                    new Point(size / 2, size / 2 + getPoint(feedItem.getQuadrantBottom()))
            };

            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 1.0f));

            Path fillPath = new Path();
            fillPath.setFillType(Path.FillType.EVEN_ODD);
            fillPath.moveTo(points[0].x, points[0].y);
            fillPath.lineTo(points[2].x, points[2].y);
            fillPath.lineTo(points[1].x, points[1].y);
            fillPath.lineTo(points[3].x, points[3].y);
            fillPath.close();
            canvas.drawPath(fillPath, paint);

            // maxRadius is an int, so the quarter truncates before widening, e.g. 92 / 4 = 23.
            float controlPointsShift = maxRadius / 4;
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            // Shift signs push each control point away from the centre into the quadrant between
            // the two ends, so every edge bulges outward.
            path.addPath(createCurvePath(points[0], points[2], controlPointsShift, - controlPointsShift));
            path.addPath(createCurvePath(points[2], points[1], - controlPointsShift, - controlPointsShift));
            path.addPath(createCurvePath(points[1], points[3], - controlPointsShift, controlPointsShift));
            path.addPath(createCurvePath(points[3], points[0], controlPointsShift, controlPointsShift));

            paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 2.0f));
            // Still in fill style, so this fills the curved shape over the diamond; where the two
            // overlap, a translucent fill is painted twice.
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(borderColor);
            paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 0.7f));
            canvas.drawPath(path, paint);

            int dotRadius = UIUtils.getPixelsForDip(getContext(), 2.0f);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.FILL);
            // A border-coloured 2dp dot covered by a 1.5dp background dot leaves a ring at each
            // point.
            for (int i = 0; i < 4; i++) {
                canvas.drawCircle(points[i].x, points[i].y, dotRadius, paint);
            }
            dotRadius = UIUtils.getPixelsForDip(getContext(), 1.5f);

            paint.setColor(getResources().getColor(R.color.main_background));
            for (int i = 0; i < 4; i++) {
                canvas.drawCircle(points[i].x, points[i].y, dotRadius, paint);
            }

        } catch (Exception ex) {
            Timber.e(ex, "Can't draw quadrant");
        }
    }

    /**
     * Prefixes alpha 0x66, about 40% opacity, so #RRGGBB becomes #66RRGGBB; an eight-digit colour
     * would become ten digits, which parseColor rejects, and onDraw's catch logs that.
     */
    private int getFillColor() {
        return !TextUtils.isEmpty(this.color)
               ? Color.parseColor(this.color.replace("#","#66"))
               : getResources().getColor(R.color.quadrant_graph_fill);
    }

    private int getBorderColor() {
        return !TextUtils.isEmpty(this.color)
               ? Color.parseColor(this.color)
               : getResources().getColor(android.R.color.black);
    }

    public final Path createCurvePath(Point point1, Point point2, float shiftFor3dPointX, float shiftFor3dPointY) {
        Path path = new Path();
        path.moveTo(point1.x, point1.y);
        Point extraPoint = getCurve3dPoint(point2, point1, shiftFor3dPointX, shiftFor3dPointY);

        path.quadTo(extraPoint.x, extraPoint.y, point2.x, point2.y);

        return path;
    }

    /**
     * Scales half the size by the value's share of the maximum, so a value equal to the maximum
     * lands at size / 2, on the canvas edge beyond the outer ring.
     */
    public final float getPoint(VisualStatStyles.Quadrant quadrant) {
        return (float) (size / 2.f * (quadrant.getValue() / feedItem.getMaxValue()));
    }

    /**
     * Averages the two ends and adds half of each shift, e.g. (150,100) and (100,50) with shifts
     * 23 and -23 give (136.5, 63.5), 11.5 px out from the midpoint on each axis.
     */
    public final Point getCurve3dPoint(Point p1, Point p2, float shiftFor3dPointX, float shiftFor3dPointY) {
        return new Point((p1.x + p2.x + shiftFor3dPointX) / 2, (p1.y + p2.y + shiftFor3dPointY) / 2);
    }

    public static class Point {

        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }

}
