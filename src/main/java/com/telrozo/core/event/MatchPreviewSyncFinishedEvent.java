/*
 * A marker class: subscribers react to its type, since instances hold nothing.
 */
package com.telrozo.core.event;

/**
 * Posted when the match preview feed sync has finished. It carries no data.
 */
public class MatchPreviewSyncFinishedEvent {
    public MatchPreviewSyncFinishedEvent() {
    }
}
