/*
 * Holds one stat table's key and title with a list of integer ids that belong either to players or
 * to teams, filled from JSON through the annotated fields. getItems returns whichever list is
 * present, preferring players.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class StatData implements Serializable {

    @JsonField(name = "title")
    private String title;

    @JsonField(name = "key")
    private String key;

    @JsonField(name = "players")
    private List<Integer> players;

    @JsonField(name = "teams")
    private List<Integer> teams;

    /**
     * Has no JsonField annotation, so JSON never carries it. Instances built by the mapper always
     * have it false; only the four-argument constructor can set it.
     */
    private boolean isTeamData;

    public StatData() {
    }

    public StatData(String key, String title, List<Integer> players) {
        this(key, title, players, false);
    }

    public StatData(String key, String title, List<Integer> players, boolean isTeamData) {
        this.key = key;
        this.title = title;
        this.players = players;
        this.isTeamData = isTeamData;
    }

    public boolean isTeamData() {
        return isTeamData;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes an ArrayList, which is the list type the mapper builds when it parses players.
     */
    public void setPlayers(ArrayList<Integer> players) {
        this.players = players;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getPlayers() {
        return players;
    }

    public List<Integer> getTeams() {
        return teams;
    }

    public void setTeams(List<Integer> teams) {
        this.teams = teams;
    }

    /**
     * Depends only on the teams list through Utils.isEmpty, not on isTeamData.
     */
    public boolean isTeams() {
        return !Utils.isEmpty(teams);
    }

    public List<Integer> getItems() {
        // An empty but non-null players list still wins, so it hides a non-empty teams list.
        return players == null? teams : players;
    }
}
