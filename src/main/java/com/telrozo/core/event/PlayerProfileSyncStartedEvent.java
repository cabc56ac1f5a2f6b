/*
 * A marker class whose subscribers act on its type alone; no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the player profile feed sync starts. It carries no data.
 */
public class PlayerProfileSyncStartedEvent {
    public PlayerProfileSyncStartedEvent() {
    }
}
