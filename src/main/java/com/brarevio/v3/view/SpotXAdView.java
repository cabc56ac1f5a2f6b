/*
 * Base view for one ad whose playback steps (load, play, pause, skip, dispose) come from
 * subclasses. It wraps content in a layout with a close button that skips the ad. A tap reports a
 * click and opens the creative's click-through URL, either in InAppBrowserActivity or through an
 * ACTION_VIEW intent, pausing first. While attached, scrolling plays or pauses depending on
 * whether half the view is on screen, and layout pauses it when it is not. The host activity's
 * resume plays it, any activity's pause pauses it, and detaching unregisters the listeners and
 * disposes it.
 */
package com.brarevio.v3.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.vast.Creative;
import com.brarevio.v3.SpotX;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

public abstract class SpotXAdView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, Application.ActivityLifecycleCallbacks {

    public static final String TAG = SpotXAdView.class.getSimpleName();

    public final SpotXAd.Friend friend = SpotXAd.friend(this);

    public SpotXAd ad;

    public SpotXAdGroup adGroup;

    public int skippableTime = 0;

    public boolean muted = false;

    public View _closeButton;

    public Activity _activity;


    public SpotXAdView(Context context, SpotXAd ad, SpotXAdGroup adGroup) {
        super(context);

        this.ad = ad;
        this.adGroup = adGroup;
        setOnTouchListener(_onTouchListener);
    }

    public abstract void load();

    public abstract void play();

    public abstract void pause();

    public abstract void skip();

    public abstract void dispose();

    /**
     * Centres the content full-size in a new RelativeLayout with an 80x80 close button added after
     * it, so it sits above the content in the top-right corner, then replaces all current children
     * with that layout.
     */
    public void setContentView(View view) {
        RelativeLayout relativeLayout = new RelativeLayout(view.getContext());
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        view.setLayoutParams(relativeLayoutParams);
        relativeLayout.addView(view);

        Button closeButton = new Button(view.getContext());
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setText("\u274E");
        // Hidden until showCloseButton(true); showCloseButton(false) hides it with GONE rather
        // than INVISIBLE.
        closeButton.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(80, 80);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(closeLayoutParams);
        relativeLayout.addView(closeButton);

        closeButton.setOnClickListener(_onClickCloseButton);
        _closeButton = closeButton;

        removeAllViews();
        addView(relativeLayout);
    }

    public void showCloseButton(final boolean show) {
        // Posts to the main looper so callers on any thread can use it; setContentView must have
        // set _closeButton before the runnable runs.
        Handler uiHandler = new Handler(getContext().getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                _closeButton.setVisibility(show ? VISIBLE : GONE);
            }
        });
    }

    public OnClickListener _onClickCloseButton = new OnClickListener() {

        @Override
        public void onClick(View view) {
            skip();
        }
    };

    public final OnTouchListener _onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP counts as a tap; the listener returns true for every event, so the view's
        // own touch handling never runs.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            adGroup.trigger.onClick(ad);

            Ad vastAd = friend.getVastAd(ad);
            Creative creative = vastAd.getCreative();
            // Without a non-empty click-through URL, the click is still reported but nothing
            // opens.
            if (creative != null && creative.clickThrough != null && !creative.clickThrough.isEmpty()) {
                Intent intent;
                // The use_in_app_browser setting picks InAppBrowserActivity, which reads the URL
                // from the in_app_browser_url extra, or any app that handles ACTION_VIEW.
                if (SpotX.getConfigurationBoolean("use_in_app_browser")) {
                    intent = new Intent(getContext(), InAppBrowserActivity.class);
                    intent.putExtra("in_app_browser_url", creative.clickThrough);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(creative.clickThrough));
                }
                pause();
                getContext().startActivity(intent);
            }
        }

        return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        getViewTreeObserver().addOnScrollChangedListener(this);

        // The context is cast to Activity, so the view must be built with an activity context. The
        // callbacks registered here are removed on detach or when that activity is destroyed.
        _activity = (Activity) getContext();
        _activity.getApplication().registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onDetachedFromWindow() {
        if (_activity != null) {
            _activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            _activity = null;
        }

        getViewTreeObserver().removeOnScrollChangedListener(this);

        // Every detach disposes, so when a container or activity swaps in the next ad view, the
        // previous one is disposed here.
        dispose();

        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout passes only pause; playback restarts through scroll changes or the host
        // activity's resume.
        if (!isVisible()) {
            pause();
        }
    }

    @Override
    public void onScrollChanged() {
        if (isVisible()) {
            play();
        } else {
            pause();
        }
    }

    /**
     * Visible means VISIBLE with at least half the view's area on screen. For a 400x300 view
     * (120000 px), an on-screen part of 400x160 gives 64000 >= 60000 and counts as visible;
     * 400x140 gives 56000 and does not.
     */
    public boolean isVisible() {
        boolean isVisible = false;

        if (getVisibility() == View.VISIBLE) {
            final Rect viewVisibleRect = new Rect();
            final boolean isAnyPartVisible = getGlobalVisibleRect(viewVisibleRect);

            if (isAnyPartVisible) {
                int[] xy = {
                        0, 0
                };
                getLocationOnScreen(xy);

                final Rect viewRect = new Rect(xy[0],
                        xy[1],
                        xy[0] + getWidth(),
                        xy[1] + getHeight());

                final double area = getWidth() * getHeight();
                final Rect intersectRect = new Rect();
                final boolean intersects = intersectRect.setIntersect(viewVisibleRect, viewRect);
                final boolean areHalfPixelsVisible =
                        intersects && ((intersectRect.width() * intersectRect.height()) >= (area
                                * .5));

                isVisible = areHalfPixelsVisible;
            }
        }

        return isVisible;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the host activity's resume restarts playback.
        if (_activity == activity) {
            play();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pauses on the pause of any activity in the app, not only the host.
        pause();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks stop once the host is destroyed; _activity stays set until detach.
        if (_activity == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
