/*
 * Animates two overlay bitmaps drifting across the view: one moves diagonally and one moves
 * horizontally along the top edge. Both bitmaps are static, decoded once and shared by every
 * instance. While anim is true, each onDraw moves them by velocity times the milliseconds since
 * the previous frame. Once mTick is posted to mHandler, AnimUpdater keeps invalidating the view
 * every 20 ms.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import nba.live.R;

public class SMFlagOverlayView extends View
{
    /**
     * Shared across instances for the life of the process, so init decodes it only the first time.
     */
    public static Bitmap
        overlay;
    public static Bitmap
            verticalOverlay;

    public Handler mHandler = new Handler();

    public boolean anim = false;

    /**
     * Time of the previous frame. Set it to the current time before turning anim on, otherwise the
     * first frame's elapsed time, and the jump, will be huge.
     */
    public long mAnimStartTime;
    public float overlayPosXDiagonal;
    public float overlayPosYDiagonal;
    public float overlayPosXVertical;

    public float diagonalWindSpeed = 0.00025f;
    public float horizontalWindSpeed = 0.00015f;

    /**
     * Pixels per millisecond; e.g. 0.05 over a 20 ms frame moves 1px.
     */
    public float velocityXDiagonal;
    public float velocityYDiagonal;
    public float velocityXVertical;

    public SMFlagOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init()
    {
        if(overlay == null)
        {
            overlay = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_diag);
        }

        if(verticalOverlay == null)
        {
            verticalOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_vert);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(anim)
        {
            long now = System.currentTimeMillis();
            long elapsed = now - mAnimStartTime;

            // Resetting the stamp makes each frame advance only by its own interval, so drift
            // speed does not depend on frame rate.
            this.mAnimStartTime = now;

            this.overlayPosXDiagonal += velocityXDiagonal * elapsed;
            this.overlayPosYDiagonal += velocityYDiagonal * elapsed;
            this.overlayPosXVertical += velocityXVertical * elapsed;

            // Once the diagonal overlay passes the right edge, it is pulled back so its right and
            // bottom edges line up with the view's.
            if(overlayPosXDiagonal > getMeasuredWidth())
            {
                overlayPosXDiagonal = getMeasuredWidth() - overlay.getWidth();;
                overlayPosYDiagonal = getMeasuredHeight() - overlay.getHeight();
            }

            if(overlayPosXVertical > getMeasuredWidth())
            {
                overlayPosXVertical = getMeasuredWidth() - overlay.getWidth();
            }

            canvas.drawBitmap(overlay, overlayPosXDiagonal, overlayPosYDiagonal, null);
            canvas.drawBitmap(verticalOverlay, overlayPosXVertical, 0, null);
        }
    }

    /**
     * Holds the view weakly so a pending post does not keep a detached view alive; once the view
     * is collected, the loop ends by not reposting.
     */
    public static class AnimUpdater implements Runnable
    {
        public WeakReference<SMFlagOverlayView>
            view;

        public AnimUpdater(SMFlagOverlayView view)
        {
            this.view = new WeakReference<SMFlagOverlayView>(view);
        }

        @Override
        public void run()
        {
            if(view.get() != null)
            {
                view.get().invalidate();
                // Reposting itself keeps the cycle going every 20 ms; removing the callback from
                // mHandler ends it.
                view.get().mHandler.postDelayed(this, 20);
            }
        }
    }

    /**
     * The single runnable to post to mHandler to start the redraw loop.
     */
    public Runnable mTick = new AnimUpdater(this);
};
