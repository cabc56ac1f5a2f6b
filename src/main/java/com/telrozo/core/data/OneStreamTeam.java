package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.telrozo.core.db.StringListConverter;

import java.util.List;

/**
 * The default One-Stream sources of one team, stored in the Room table onestream_team. The source
 * ids are the ids of onestream_source rows, as strings.
 */
@Entity(tableName = "onestream_team")
public class OneStreamTeam {

    @PrimaryKey
    private int id;

    @TypeConverters(StringListConverter.class)
    private List<String> sourceIdList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getSourceIdList() {
        return sourceIdList;
    }

    public void setSourceIdList(List<String> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }
}
