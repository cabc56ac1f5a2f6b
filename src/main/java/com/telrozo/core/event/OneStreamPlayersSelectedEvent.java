/*
 * A marker class: subscribers react to its type, never to any field.
 */
package com.telrozo.core.event;

/**
 * Posted when the user changes the players picked for One-Stream. It carries no data.
 */
public class OneStreamPlayersSelectedEvent {
    public OneStreamPlayersSelectedEvent() {
    }
}
