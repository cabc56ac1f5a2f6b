/*
 * A marker type: subscribers match it by class, because instances hold no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the user changes the selected teams, so the favourites lists reload. It carries no
 * data.
 */
public class SelectedTeamsUpdatedEvent {
    public SelectedTeamsUpdatedEvent() {
    }
}
