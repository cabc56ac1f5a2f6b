/*
 * Stand-in for the Brightcove player SDK (not served): the callback that EventEmitter.on takes.
 */
package com.brightcove.player.event;

public interface EventListener {

    void processEvent(Event event);
}
