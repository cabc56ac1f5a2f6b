/*
 * A marker class whose subscribers act on its type; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted when the live player profile feed returned no data. It carries no data.
 */
public class PlayerProfileLiveSyncErrorEvent {
    public PlayerProfileLiveSyncErrorEvent() {
    }
}
