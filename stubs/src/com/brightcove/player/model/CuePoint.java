/*
 * Stand-in for the Brightcove player SDK (not served): a cue point (here the pre-roll ad slot)
 * with its position, type and properties.
 */
package com.brightcove.player.model;

import java.util.Map;

public class CuePoint {

    public enum PositionType {
        /**
         * Only BEFORE here; Brightcove's also has AFTER and POINT_IN_TIME.
         */
        BEFORE
    }

    private final PositionType positionType;
    private final String type;
    private final Map<String, Object> properties;

    public CuePoint(PositionType positionType, String type, Map<String, Object> properties) {
        this.positionType = positionType;
        this.type = type;
        this.properties = properties;
    }
}
