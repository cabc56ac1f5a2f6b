/*
 * A marker class: subscribers react to its type, never to any field.
 */
package com.telrozo.core.event;

/**
 * Posted when the live match data has been loaded, so the match centre tabs redraw. It carries no
 * data.
 */
public class MatchLiveLoadedEvent {
    public MatchLiveLoadedEvent() {
    }
}
