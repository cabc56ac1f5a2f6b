/*
 * Holds the NewsDisplayItem reference given to the constructor and returns it unchanged from
 * getDisplayItem.
 */
package com.telrozo.core.event;

import com.telrozo.core.data.NewsDisplayItem;

public class NewsTagSelectedEvent {
    public NewsDisplayItem displayItem;

    public NewsTagSelectedEvent(NewsDisplayItem item) {
        displayItem = item;
    }

    public NewsDisplayItem getDisplayItem() {
        return displayItem;
    }
}
