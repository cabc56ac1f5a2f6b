package com.brarevio.internal.util;

import com.brarevio.internal.core.SPXContext;

import java.util.Map;

/**
 * Has no effect: the body of track is empty, so any arguments, null included, are ignored.
 */
public class Analytics {

    /**
     * @param ctx Analytics context
     * @param event Analytics event
     * @param props If available, analytics properties
     */
    public static void track(SPXContext ctx, String event, Map<String, String> props){
        //TODO:: Hook this up to something useful
    }

}
