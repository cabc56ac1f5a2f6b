/*
 * A marker type: subscribers match it by class, because instances hold no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the video sync has finished; the news lists stop their refresh indicator on it.
 * It carries no data.
 */
public class NewsVideoSyncServiceFinished {
    public NewsVideoSyncServiceFinished() {
    }
}
