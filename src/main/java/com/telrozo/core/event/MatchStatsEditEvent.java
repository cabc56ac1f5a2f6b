/*
 * Pairs a position with an int action code; the getters return both unchanged from the
 * constructor.
 */
package com.telrozo.core.event;

public class MatchStatsEditEvent {

    public int position;
    public int action;

    public MatchStatsEditEvent(int position, int action) {
        this.position = position;
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }
}
