/*
 * Stand-in for the Brightcove Playback API catalog (not served): the service that turns a video id
 * into a playable video can't be reached here, so every lookup answers with an error and nothing
 * is played.
 */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;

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
        listener.onError("Brightcove catalog not served; video " + videoId + " not found");
    }
}
