/*
 * A marker type that subscribers match by class; instances have no state.
 */
package com.telrozo.core.event;

/**
 * Posted when the headline news sync has finished. It carries no data.
 */
public class NewsSyncServiceFinished {
    public NewsSyncServiceFinished() {
    }
}
