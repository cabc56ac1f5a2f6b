/*
 * A marker class whose subscribers act on its type, since instances hold no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the user changes a favourite team or player, so the favourites lists reload. It
 * carries no data.
 */
public class FavoritesUpdatedEvent {
    public FavoritesUpdatedEvent() {
    }
}
