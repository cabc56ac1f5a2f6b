/*
 * Bundles a list of player stat items with a list of stat data. The two lists are exposed both
 * through public fields and through getters, which return the same objects the constructor was
 * given.
 */
package com.telrozo.core.data;

import java.util.ArrayList;

/**
 * Wraps player stat items together with stat data.
 */
public class TeamStatsContainer {

    public ArrayList<StatItem> playerStats;
    public ArrayList<StatData> statData;

    public TeamStatsContainer(ArrayList<StatItem> playerStats, ArrayList<StatData> statData) {
        this.playerStats = playerStats;
        this.statData = statData;
    }

    public ArrayList<StatItem> getPlayerStats() {
        return playerStats;
    }

    public ArrayList<StatData> getStatData() {
        return statData;
    }

    /**
     * Always returns false for this class.
     */
    public boolean isTeam() {
        return false;
    }
}
