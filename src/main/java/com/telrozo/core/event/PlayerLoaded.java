/*
 * A marker type matched by class; instances hold no fields at all.
 */
package com.telrozo.core.event;

/**
 * Posted when the player profile screen has set up its pages. It carries no data.
 */
public class PlayerLoaded {
    public PlayerLoaded() {
    }
}
