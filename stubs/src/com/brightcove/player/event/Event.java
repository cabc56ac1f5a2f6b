/*
 * Stand-in for the Brightcove player SDK (not served): an event as the player's emitter hands it
 * to listeners, with its type and a property map.
 */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

    public static final String CUE_POINT = "cue_point";
    public static final String SOURCE = "source";

    public Map<String, Object> properties = new HashMap<>();

    private final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
