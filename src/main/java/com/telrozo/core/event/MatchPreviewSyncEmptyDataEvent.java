/*
 * A marker type matched by class; there is no field to read.
 */
package com.telrozo.core.event;

/**
 * Posted when the match preview feed returned no data. It carries no data.
 */
public class MatchPreviewSyncEmptyDataEvent {
    public MatchPreviewSyncEmptyDataEvent() {
    }
}
