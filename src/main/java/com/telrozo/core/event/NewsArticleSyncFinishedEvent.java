/*
 * A marker class: subscribers react to its type, never to any field.
 */
package com.telrozo.core.event;

/**
 * Posted when the news article feed sync has finished. It carries no data.
 */
public class NewsArticleSyncFinishedEvent {
    public NewsArticleSyncFinishedEvent() {
    }
}
