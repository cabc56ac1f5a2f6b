/*
 * A marker type matched by class; instances hold no fields at all.
 */
package com.telrozo.core.event;

/**
 * Posted when the fixture list has loaded its rounds and matches. It carries no data.
 */
public class FixtureLoadedEvent {
    public FixtureLoadedEvent() {
    }
}
