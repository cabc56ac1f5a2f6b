/*
 * Holds a team tag read from a Bundle and a team id that only setTeamId fills in.
 */
package com.telrozo.core.event;

import android.os.Bundle;

public class TeamSelectedEvent {

    public String teamTag;
    public String teamId;

    public TeamSelectedEvent(Bundle teamParams) {
        // A null Bundle leaves teamTag null as well.
        if (teamParams == null)
            return;
        teamTag = teamParams.getString("team_tag");
    }

    public String getTeamTag() {
        return teamTag;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String val) {
        teamId = val;
    }
}
