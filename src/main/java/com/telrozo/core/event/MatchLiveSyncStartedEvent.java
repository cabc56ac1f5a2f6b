/*
 * A marker type that subscribers match by class; instances hold no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the live match feed sync starts. It carries no data.
 */
public class MatchLiveSyncStartedEvent {
    public MatchLiveSyncStartedEvent() {
    }
}
