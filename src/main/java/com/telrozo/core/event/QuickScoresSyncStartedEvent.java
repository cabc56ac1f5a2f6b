/*
 * A marker class: subscribers react to its type, never to any field.
 */
package com.telrozo.core.event;

/**
 * Posted when the quick scores feed sync starts. It carries no data.
 */
public class QuickScoresSyncStartedEvent {
    public QuickScoresSyncStartedEvent() {
    }
}
