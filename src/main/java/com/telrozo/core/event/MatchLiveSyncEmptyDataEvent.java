/*
 * A marker type matched by class; instances have no state to read.
 */
package com.telrozo.core.event;

/**
 * Posted when the live match feed returned no data. It carries no data.
 */
public class MatchLiveSyncEmptyDataEvent {
    public MatchLiveSyncEmptyDataEvent() {
    }
}
