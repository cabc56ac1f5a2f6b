/*
 * Checks whether a view is entirely inside the visible window of a NestedScrollView. The general
 * check walks up from the view to the scroll view, building the view's top edge in the scroll
 * view's content coordinates, and then compares both edges with the scrolled window. The two
 * numbered checks apply that same rule to particular views.
 */
package com.telrozo.core.util;

import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * Visibility checks for views inside a NestedScrollView, used to record odds impressions only
 * when an odds view is wholly on screen.
 */
public class ViewUtils {

    /**
     * True when the view is shown, laid out, and its whole height lies inside the scroll view's
     * visible window. A view that is not inside scrollView counts as not visible.
     */
    public static boolean isCompletelyVisible(View view, NestedScrollView scrollView) {
        // A hidden or zero-height view is never counted as visible, even when its position would
        // fit inside the window.
        if (!view.isShown() || view.getHeight() == 0) {
            return false;
        }
        // Top of the view in the scroll view's content coordinates.
        int top = 0;
        // Each step adds the child's offset inside its parent and subtracts that parent's own
        // scroll, except for the scroll view itself. Example: a view at 50 inside a layout at 0,
        // with scrollY 100 and height 400 and no padding, gives top 50 against a window of 100 to
        // 500, so the result is false.
        View current = view;
        while (current != scrollView) {
            top += current.getTop();
            ViewParent parent = current.getParent();
            // The walk reached the root without meeting scrollView, so the view is not inside it.
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
            if (current != scrollView) {
                top -= current.getScrollY();
            }
        }
        int visibleTop = scrollView.getScrollY();
        int visibleBottom = visibleTop + scrollView.getHeight() - scrollView.getPaddingBottom();
        return top >= visibleTop + scrollView.getPaddingTop() && top + view.getHeight() <= visibleBottom;
    }

    /**
     * The scroll check for the odds slip with id 100 (and for single odds blocks): 100% of the
     * view must be on screen.
     */
    public static boolean isView100Visible(View view, NestedScrollView scrollView) {
        return isCompletelyVisible(view, scrollView);
    }

    /**
     * The scroll check for the second odds slip, id 101; the same full-visibility rule as slip 100.
     */
    public static boolean isView101Visible(View view, NestedScrollView scrollView) {
        return isCompletelyVisible(view, scrollView);
    }
}
