/*
 * Stand-in for the Brightcove player SDK (not served): a video's playable source, only handed
 * through event properties by the app.
 */
package com.brightcove.player.model;

public class Source {
}
