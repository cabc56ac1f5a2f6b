/*
 * Pairs a player id with a string-keyed map of stat values of any type.
 */
package com.telrozo.core.data.types;

import java.util.HashMap;

public class StatPlayer
{
    public HashMap<String, Object> stats;
    public String playerId;

    public StatPlayer(HashMap<String, Object> stats, String playerId)
    {
        this.stats = stats;
        this.playerId = playerId;
    }
}
