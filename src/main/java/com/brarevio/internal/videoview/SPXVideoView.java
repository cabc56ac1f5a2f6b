/*
 * Adds no behaviour to VideoView; with only a Context constructor it must be built in code and
 * cannot be inflated from XML.
 */
package com.brarevio.internal.videoview;

import android.content.Context;
import android.widget.VideoView;

/**
 * The VideoView that plays a VAST media file inside a VideoAdView; VideoAdViewController drives it.
 */
public class SPXVideoView extends VideoView {

    public SPXVideoView(Context context) {
        super(context);
    }
}
