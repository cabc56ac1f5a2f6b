/*
 * Stand-in for the Brightcove player SDK (not served): the per-player event bus. Listeners are
 * kept by event type and called in the order they were added when an event of that type is
 * emitted.
 */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    /**
     * Returns nothing here; Brightcove's EventEmitter.on returns an int token that off takes.
     */
    public void on(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        if (properties != null) {
            event.properties.putAll(properties);
        }
        List<EventListener> list = listeners.get(type);
        if (list == null) return;
        for (EventListener listener : new ArrayList<>(list)) {
            listener.processEvent(event);
        }
    }

    /**
     * Hands a request event back to the component that emitted it. No component of this stand-in
     * emits requests, so no one waits for the answer.
     */
    public void respond(Event event) {
    }
}
