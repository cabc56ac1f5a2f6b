/*
 * A marker class: subscribers react to its type, since instances hold nothing.
 */
package com.telrozo.core.event;

/**
 * Posted when the player profile feed returned no data. It carries no data.
 */
public class PlayerProfileSyncErrorEvent {
    public PlayerProfileSyncErrorEvent() {
    }
}
