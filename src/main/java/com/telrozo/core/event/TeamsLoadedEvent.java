/*
 * Posted by DictionaryLoadTask after SMApplicationCore has received the team and player maps.
 */
package com.telrozo.core.event;

/**
 * Signals that the teams have been loaded into memory. It carries no data.
 */
public class TeamsLoadedEvent {
    public TeamsLoadedEvent() {
    }
}
