/*
 * A marker class whose subscribers act on its type; instances hold nothing.
 */
package com.telrozo.core.event;

/**
 * Signals that the One-Stream news list has loaded. It carries no data.
 */
public class NewsOneStreamLoadedEvent {
    public NewsOneStreamLoadedEvent() {
    }
}
