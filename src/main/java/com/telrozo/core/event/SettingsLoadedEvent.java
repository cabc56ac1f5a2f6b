/*
 * A marker class whose subscribers act on its type; instances hold nothing.
 */
package com.telrozo.core.event;

/**
 * Posted after each run of the settings feed sync, whether or not new data was stored. It carries
 * no data.
 */
public class SettingsLoadedEvent {
    public SettingsLoadedEvent() {
    }
}
