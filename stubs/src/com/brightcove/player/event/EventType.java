/*
 * Stand-in for the Brightcove player SDK (not served): the event names the app listens for or
 * emits, spelled as the app's own string literals spell them.
 */
package com.brightcove.player.event;

public final class EventType {

    public static final String COMPLETED = "completed";
    public static final String DID_FAIL_TO_PLAY_AD = "didFailToPlayAd";
    public static final String DID_PLAY = "didPlay";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String PLAY = "play";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String SET_CUE_POINT = "setCuePoint";

    private EventType() {
    }
}
