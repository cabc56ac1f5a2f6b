/*
 * A marker type that subscribers match by class; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted after each run of the quick scores feed sync. It carries no data.
 */
public class QuickScoresSyncFinishedEvent {
    public QuickScoresSyncFinishedEvent() {
    }
}
