/*
 * Both constructors end in the two-argument one, which installs the transformer and turns off
 * overscroll. Every touch event passes through swapXY before the base pager sees it, so a vertical
 * drag is read as a horizontal one.
 */
package com.telrozo.core.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages vertically. Touch coordinates are swapped so the horizontal pager logic
 * follows vertical swipes, and a page transformer moves each page from its horizontal slot into
 * the matching vertical slot, so pages stack top to bottom and may show in the vertical padding.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        // Overscroll would draw the pager's horizontal edge effect, which no longer matches the
        // vertical layout.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps the event's y onto the x axis and x onto the y axis, scaled by the view's size.
     */
    public final MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Example on a 1080 by 1920 view: a touch at (270, 1440) becomes (810, 480), and applying
        // the swap again returns (270, 1440).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Give children the event with its own coordinates back.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Cancels the horizontal slide and moves the page by the same fraction of its height.
     */
    public static class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // At position 0.5 the page is shifted back by half its width and down by half its
            // height, so it sits half a page below.
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(view.getHeight() * position);
        }
    }
}
