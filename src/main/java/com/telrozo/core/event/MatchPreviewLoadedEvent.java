/*
 * A marker class whose subscribers act on its type; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted when the match preview data has been loaded. It carries no data.
 */
public class MatchPreviewLoadedEvent {
    public MatchPreviewLoadedEvent() {
    }
}
