/*
 * A marker type that subscribers match by class; instances hold nothing.
 */
package com.telrozo.core.event;

/**
 * Posted when the live player profile feed sync has finished. It carries no data.
 */
public class PlayerProfileLiveSyncFinishedEvent {
    public PlayerProfileLiveSyncFinishedEvent() {
    }
}
