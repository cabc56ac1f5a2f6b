/*
 * Holds one TVGuideRegion reference given to the constructor and returned by getItem.
 */
package com.telrozo.core.event;

import com.telrozo.core.data.types.TVGuideRegion;

public class TVRegionSelectedEvent {
    public TVGuideRegion item;

    public TVRegionSelectedEvent(TVGuideRegion item) {
        this.item = item;
    }

    public TVGuideRegion getItem() {
        return item;
    }
}
