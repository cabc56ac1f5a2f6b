/*
 * ViewPager whose swiping can be switched off: while isLocked is true, it neither intercepts nor
 * handles touches, so page swipes are ignored and child views still receive events.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
	public boolean isLocked = false;
	public void setIsLocked(boolean Val) {
		isLocked = Val;
	}

	public LockableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isLocked ? false : super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isLocked ? false : super.onInterceptTouchEvent(event);
	}
}
