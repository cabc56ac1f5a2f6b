/*
 * A marker type matched by class; instances hold no fields at all.
 */
package com.telrozo.core.event;

/**
 * Posted when the TV guide has been loaded from the provider. It carries no data.
 */
public class TVGuideLoadedEvent {
    public TVGuideLoadedEvent() {
    }
}
