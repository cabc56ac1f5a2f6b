/*
 * A marker type that subscribers match by class; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Signals that the video tab sync has finished. It carries no data.
 */
public class VideoSyncServiceVFinished {
    public VideoSyncServiceVFinished() {
    }
}
