/*
 * Stand-in for the Brightcove IMA plugin (not served): the event by which the plugin asks the app
 * for the ad requests of a video.
 */
package com.brightcove.ima;

public final class GoogleIMAEventType {

    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";

    private GoogleIMAEventType() {
    }
}
