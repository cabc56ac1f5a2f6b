/*
 * Returns whether any part of the view is visible on screen. getLocalVisibleRect overwrites the
 * scroll view's hit rectangle with the view's visible region.
 */
package com.telrozo.core.util

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

object ViewUtilsExtensions {
    @JvmStatic
    fun isViewVisible(view: View, scrollView: NestedScrollView): Boolean {
        val bounds = Rect().also(scrollView::getHitRect)
        return view.getLocalVisibleRect(bounds)
    }
}
