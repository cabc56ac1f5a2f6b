/*
 * A marker type that subscribers match by class; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted when the match preview feed sync starts. It carries no data.
 */
public class MatchPreviewSyncStartedEvent {
    public MatchPreviewSyncStartedEvent() {
    }
}
