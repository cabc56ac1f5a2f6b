/*
 * Stand-in for the Brightcove IMA plugin (not served): the component that would run Google IMA
 * pre-rolls on a player. No ads are requested or played here.
 */
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class GoogleIMAComponent {

    public static final String ADS_REQUESTS = "adsRequests";

    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;
    private final boolean useAdRules;
    private final ImaSdkSettings imaSdkSettings;

    public GoogleIMAComponent(BaseVideoView videoView, EventEmitter eventEmitter, boolean useAdRules,
                              ImaSdkSettings imaSdkSettings) {
        // Only keeps its arguments; Brightcove's plugin listens on the emitter and requests ads.
        this.videoView = videoView;
        this.eventEmitter = eventEmitter;
        this.useAdRules = useAdRules;
        this.imaSdkSettings = imaSdkSettings;
    }
}
