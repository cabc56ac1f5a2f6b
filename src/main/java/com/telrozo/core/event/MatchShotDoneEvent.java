/*
 * A marker class whose subscribers act on its type alone; no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the shot header is closed, so the field view returns to all shots. It carries no
 * data.
 */
public class MatchShotDoneEvent {
    public MatchShotDoneEvent() {
    }
}
