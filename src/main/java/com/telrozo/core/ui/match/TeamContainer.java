/*
 * Lets a fragment get both teams from its host activity. MatchPlayerStatsFragment null-checks each
 * result.
 */
package com.telrozo.core.ui.match;

import com.telrozo.core.data.Team;

/**
 * Implemented by the match activities, which hold both teams of the match.
 */
public interface TeamContainer {
    Team getTeamHome();
    Team getTeamAway();
}
