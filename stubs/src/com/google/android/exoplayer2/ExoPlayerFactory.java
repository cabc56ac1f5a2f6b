/*
 * Stand-in for ExoPlayerFactory of ExoPlayer before 2.12 (not served; 2.14.2 is): makes the
 * player through 2.14.2's SimpleExoPlayer.Builder. The old factory's players took calls from any
 * thread (the podcast service reads the position on a timer thread), so this one warns
 * instead of throwing, as those did.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        player.setThrowsWhenUsingWrongThread(false);
        return player;
    }
}
