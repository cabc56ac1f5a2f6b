/*
 * One row of a stat table, identified by a player id or a team id and carrying two
 * string-to-string maps, text and subText, that are read from and written to JSON. getId picks
 * whichever id is set, preferring the player id.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.HashMap;

@JsonObject
public class StatItem implements Serializable {

    @JsonField(name = "playerID")
    private Integer playerId;

    @JsonField(name = "text")
    private HashMap<String, String> text = new HashMap<String, String>();

    @JsonField(name = "subText")
    private HashMap<String, String> subText = new HashMap<String,  String>();

    @JsonField(name = "teamID")
    private Integer teamId;

    public StatItem() {
    }

    public StatItem(Integer playerId) {
        this.playerId = playerId;
    }

    public void addTextValue(String key, String value) {
        text.put(key, value);
    }

    public void addSubTextValue(String key, String value) {
        subText.put(key, value);
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public HashMap<String, String> getText() {
        return text;
    }

    public HashMap<String, String> getSubText() {
        return subText;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public void setText(HashMap<String, String> text) {
        this.text = text;
    }

    public void setSubText(HashMap<String, String> subText) {
        this.subText = subText;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public Integer getId() {
        // Returns playerId when it is set, otherwise teamId; the result is null only when both are
        // null.
        return playerId == null? teamId : playerId;
    }
}
