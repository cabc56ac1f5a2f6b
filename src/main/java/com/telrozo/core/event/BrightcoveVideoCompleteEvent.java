/*
 * A marker class: subscribers react to its type alone, since instances hold no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the Brightcove player reports that the video has finished playing. It carries no
 * data.
 */
public class BrightcoveVideoCompleteEvent {
    public BrightcoveVideoCompleteEvent() {
    }
}
