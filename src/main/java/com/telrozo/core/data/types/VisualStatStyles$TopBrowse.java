package com.telrozo.core.data.types;

import com.telrozo.core.data.StatData;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisualStatStyles$TopBrowse extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;
    private String browseButtonText;
    private String fullStatsId;

    /**
     * Boxed, so it may be null.
     */
    private Long fullStatsVersion;

    public boolean isTeam() {
        return isTeam;
    }

    private boolean isTeam;

    public ArrayList<StatData> getPlayerStatData() {
        return playerStatData;
    }

    public ArrayList<StatData> getTeamsStatData() {
        return teamsStatData;
    }

    private ArrayList<StatData> playerStatData;
    private ArrayList<StatData> teamsStatData;


    /**
     * Both key lists stay null until their getter first runs, then are cached.
     */
    private List<String> keys;
    private List<String> teamKeys;


    public VisualStatStyles$TopBrowse(String title, String browseButtonText, String fullStatsId,Long fullStatsVersion, ArrayList<StatData> playerStatData, ArrayList<StatData> teamsStatData, boolean teams) {
        super(FeedItemDisplayFragment.FeedItemType.TOP_BROWSE);
        this.title = title;
        this.browseButtonText = browseButtonText;
        this.fullStatsId = fullStatsId;
        this.fullStatsVersion = fullStatsVersion;

        this.playerStatData = playerStatData;
        this.teamsStatData = teamsStatData;
        // The teams flag is stored as isTeam.
        this.isTeam = teams;
    }

    public String getTitle() {
        return title;
    }

    public String getBrowseButtonText() {
        return browseButtonText;
    }

    public String getFullStatsId() {
        return fullStatsId;
    }



    /**
     * Built once from playerStatData and then cached. Later changes to that list are not
     * reflected. A null playerStatData throws NullPointerException here.
     */
    public List<String> getKeys() {
        if(keys==null) {
            this.keys = new ArrayList<>();
            for(StatData statData: playerStatData) {
                keys.add(statData.getKey());
            }
        }
        return keys;
    }

    /**
     * Built once from teamsStatData and cached, like getKeys. A null teamsStatData throws
     * NullPointerException here.
     */
    public List<String> getTeamKeys() {
        if(teamKeys== null) {
            this.teamKeys = new ArrayList<>();
            for (StatData statData : teamsStatData)
                teamKeys.add(statData.getKey());
        }
        return teamKeys;
    }
}
