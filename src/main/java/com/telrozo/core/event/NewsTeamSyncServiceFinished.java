/*
 * A marker class whose subscribers act on its type alone; no fields.
 */
package com.telrozo.core.event;

/**
 * Posted when the team news sync has finished. It carries no data.
 */
public class NewsTeamSyncServiceFinished {
    public NewsTeamSyncServiceFinished() {
    }
}
