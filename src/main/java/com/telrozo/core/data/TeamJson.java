/*
 * Room entity that stores one team's raw feed JSON as text under the team id, exposing both
 * columns through the getters and setters Room uses to read and write rows.
 */
package com.telrozo.core.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The raw "myteam" feed document of one team, stored in the Room table team_json. A newer document
 * for the same team replaces the stored one.
 */
@Entity(tableName = "team_json")
public class TeamJson {

    /**
     * Room needs a non-null String primary key, and keying by team id means team_json holds at
     * most one row per team.
     */
    @NonNull
    @PrimaryKey
    private String teamId;

    private String json;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
