package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One One-Stream source (a player or outlet whose posts make up the personal feed), stored in the
 * Room table onestream_source. groupId and teamId tie it to its group and team.
 */
@Entity(tableName = "onestream_source")
public class OneStreamSource {

    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String image;
    /**
     * groupId and teamId are plain int columns with no foreign key declared, so Room does not
     * check that the group or team exists. An unset one reads as 0.
     */
    private int groupId;
    private int teamId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
