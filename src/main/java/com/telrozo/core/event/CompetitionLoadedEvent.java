/*
 * A marker type that subscribers match by class; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted after each run of the competition feed sync, whether or not new data was stored. It
 * carries no data.
 */
public class CompetitionLoadedEvent {
    public CompetitionLoadedEvent() {
    }
}
