/*
 * A marker type matched by class; there is no field to read.
 */
package com.telrozo.core.event;

/**
 * Posted when the One-Stream news sync has finished. It carries no data.
 */
public class NewsOneStreamSyncServiceFinished {
    public NewsOneStreamSyncServiceFinished() {
    }
}
