/*
 * Wraps a single int position that the constructor sets.
 */
package com.telrozo.core.event;

public class PlayVideoEvent {

    public int position;

    public PlayVideoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
