/*
 * Pairs a TV guide match id with its list of broadcast times; both are public and stored as given.
 */
package com.telrozo.core.data.types;

import java.util.ArrayList;

/**
 * One match of a TV guide region: the match id and its broadcast times, one per channel.
 */
public class TVGuideMatch {

    public long id;
    public ArrayList<TVGuideMatchTime> times;

    public TVGuideMatch(long id, ArrayList<TVGuideMatchTime> times) {
        this.id = id;
        // The list is kept, not copied.
        this.times = times;
    }

    public long getId() {
        return id;
    }

    public ArrayList<TVGuideMatchTime> getTimes() {
        return times;
    }
}
