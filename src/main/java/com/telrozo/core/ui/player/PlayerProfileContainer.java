/*
 * Lets fragments fetch the regular profile, the live profile and the team id from their host
 * activity; either profile may be null.
 */
package com.telrozo.core.ui.player;

import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;

public interface PlayerProfileContainer<T> {
    PlayerProfile getPlayerProfile();
    PlayerProfileLive getPlayerProfileLive();
    String getTeamId();
}
