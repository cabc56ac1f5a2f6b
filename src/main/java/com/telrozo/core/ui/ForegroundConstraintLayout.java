package com.telrozo.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that shows its android:foreground drawable (a pressed or ripple overlay) over its
 * children. Android 6.0 and later draw a foreground on any view; below that this layout reads and
 * draws it itself.
 */
public class ForegroundConstraintLayout extends ConstraintLayout {
    public Drawable foregroundCompat;

    public ForegroundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.foreground});
            foregroundCompat = a.getDrawable(0);
            a.recycle();
            if (foregroundCompat != null) {
                foregroundCompat.setCallback(this);
                setWillNotDraw(false);
            }
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foregroundCompat;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundCompat != null) {
            foregroundCompat.jumpToCurrentState();
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundCompat != null && foregroundCompat.isStateful()) {
            foregroundCompat.setState(getDrawableState());
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foregroundCompat != null) {
            foregroundCompat.setHotspot(x, y);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foregroundCompat != null) {
            foregroundCompat.setBounds(0, 0, getWidth(), getHeight());
            foregroundCompat.draw(canvas);
        }
    }
}
