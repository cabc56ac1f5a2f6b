/*
 * An activity implementing this returns the Player for a given id from its own set of players.
 */
package com.telrozo.core.ui.player;

import com.telrozo.core.data.Player;

/**
 * Implemented by an activity that holds its own players, so hosted fragments can look a player
 * up there instead of in the global list.
 */
public interface PlayerContainer {
    Player getPlayerBytId(String id);
}
