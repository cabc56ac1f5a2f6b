/*
 * Stand-in for the Brightcove Playback API catalog (not served): the service that turns a video id
 * into a playable video can't be reached here, so every lookup answers a video with no sources,
 * which the player stand-in takes and plays nothing of; the app's own path (pre-roll, then the
 * video's start) runs on.
 */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class Catalog {

    private final EventEmitter eventEmitter;
    private final String account;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String account, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.account = account;
        this.policyKey = policyKey;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        // Answers within the call and never calls onError; Brightcove's catalog answers after a
        // network request.
        listener.onVideo(new Video());
    }
}
