/*
 * Callers reach the team data only through getMyTeam(), without depending on the implementing
 * class.
 */
package com.telrozo.core.ui.team;

import com.telrozo.core.data.MyTeam;

/**
 * Implemented by the team screen fragment that holds the loaded MyTeam data for its tabs.
 */
public interface MyTeamContainer {
    MyTeam getMyTeam();
}
