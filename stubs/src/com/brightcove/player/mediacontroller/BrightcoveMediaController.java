/*
 * Stand-in for the Brightcove player SDK (not served): the player's control bar, built from the
 * app's controller layout. Nothing plays, so no controls are shown.
 */
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {

    private final BaseVideoView videoView;
    private final int layoutId;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.layoutId = layoutId;
    }
}
