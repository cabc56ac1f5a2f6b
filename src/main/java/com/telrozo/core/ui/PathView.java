/*
 * Draws one white 1dp straight line and reveals it with an animated dash. The constructor builds
 * the path, shifted down by distanceFromContent, and measures its length. startAnimation turns
 * drawing on and has an ObjectAnimator call setPhase from 1 down to 0 over 700 ms, each call
 * swapping in a new dash effect and redrawing. The view draws nothing until startAnimation has
 * run.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telrozo.core.util.UIUtils;

public class PathView extends View {

    public Paint paint;
    public boolean isAnimationStarted = false;
    public float length;
    public Path path;

    public PathView(Context context, int distanceFromContent, double x1, double y1, double x2, double y2) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(UIUtils.getPixelsForDip(getContext(), 1.0f));
        paint.setStyle(Paint.Style.STROKE);

        path = new Path();
        path.moveTo((int) x1, (int) (y1 + distanceFromContent));
        path.lineTo((int) x2, (int) (y2 + distanceFromContent));

        PathMeasure measure = new PathMeasure(path, false);
        length = measure.getLength();
    }

    public void startAnimation() {
        isAnimationStarted = true;
        // The hardware layer is kept only while the animation runs and is dropped when it ends.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 1.0f, 0.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setLayerType(View.LAYER_TYPE_NONE, paint);
            }
        });
        animator.setDuration(700);
        animator.start();
    }

    /**
     * Required for <code>ObjectAnimator</code> to interact with the <code>PathView</code> object.
     */
    @SuppressWarnings("unused")
    public void setPhase(float phase) {
        paint.setPathEffect(createPathEffect(length, phase, 0.0f));

        invalidate();
    }

    /**
     * Dash and gap both equal the path length, so the phase offset decides how much shows: with
     * length 100, phase 1 starts inside the gap and shows nothing, 0.5 shows the first 50 px, and
     * 0 shows all of it.
     */
    public static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[]{ pathLength, pathLength },
                Math.max(phase * pathLength, offset));
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (isAnimationStarted) {
            c.drawPath(path, paint);
        }
    }

}
