/*
 * Holds one TV broadcast of a match, turning the feed's start time text into a Date once at
 * construction through DateUtils, so later readers get the parsed value.
 */
package com.telrozo.core.data.types;

import com.telrozo.core.util.DateUtils;

import java.util.Date;

/**
 * One broadcast of a TV guide match: the channel, its start time and its delay text ("Live" or a
 * delay shown as given).
 */
public class TVGuideMatchTime {

    public String channelId;
    public Date startTime;
    public String delay;

    /**
     * utcStartTime is the feed's start time string; it is parsed once here.
     */
    public TVGuideMatchTime(String channelId, String utcStartTime, String delay) {
        this.channelId = channelId;
        this.startTime = DateUtils.parseStringToDate(utcStartTime);
        // delay is stored as given and not interpreted here.
        this.delay = delay;
    }

    public String getChannelId() {
        return channelId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getDelay() {
        return delay;
    }
}
