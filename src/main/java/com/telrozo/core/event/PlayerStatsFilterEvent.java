/*
 * Wraps a query string, stored exactly as passed, including null.
 */
package com.telrozo.core.event;

public class PlayerStatsFilterEvent {

    public String query;

    public PlayerStatsFilterEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
