/*
 * A marker type matched by class; instances hold no fields at all.
 */
package com.telrozo.core.event;

/**
 * Posted when the team feed sync has finished. It carries no data.
 */
public class MyTeamSyncFinishedEvent {
    public MyTeamSyncFinishedEvent() {
    }
}
