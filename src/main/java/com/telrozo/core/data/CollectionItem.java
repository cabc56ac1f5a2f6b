/*
 * Moshi fills the fields from the feed by their @Json names, and Room stores them as one row with
 * id as the primary key, so two collections with the same collectionID can't both be kept. The two
 * id lists go into single columns through StringListConverter. Because the object is passed as a
 * Serializable extra, any field added to it must be serializable as well, or writing the extra
 * fails.
 */
package com.telrozo.core.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.squareup.moshi.Json;
import com.telrozo.core.db.StringListConverter;

import java.io.Serializable;
import java.util.List;

/**
 * One collection (for example a podcast show) of the "collections" feed, stored in the Room table
 * collections. It travels to the detail screen as a Serializable extra, and its media and related
 * collections are referenced by id only.
 */
@Entity(tableName = "collections")
public class CollectionItem implements Serializable {

    @NonNull
    @PrimaryKey
    @Json(name = "collectionID")
    private String id;

    @Json(name = "title")
    private String title;

    @Json(name = "description")
    private String description;

    @Json(name = "featuredImage")
    private String featuredImage;

    @Json(name = "thumbImage")
    private String thumbImage;

    /**
     * Kept as the feed's text; nothing here parses or checks the colour.
     */
    @Json(name = "color")
    private String color;

    @Json(name = "typeTitle")
    private String typeTitle;

    /**
     * Room can't store a List column on its own, so the converter named here turns the list into
     * one stored value and back.
     */
    @TypeConverters(StringListConverter.class)
    @Json(name = "relatedCollectionIDs")
    private List<String> relatedCollectionIdList;

    /**
     * Ids of media, matching MediaItem's mediaID; only the ids are stored here, while the items
     * themselves live in the media table.
     */
    @TypeConverters(StringListConverter.class)
    @Json(name = "mediaIDs")
    private List<String> mediaIdList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public List<String> getRelatedCollectionIdList() {
        return relatedCollectionIdList;
    }

    public void setRelatedCollectionIdList(List<String> relatedCollectionIdList) {
        this.relatedCollectionIdList = relatedCollectionIdList;
    }

    public List<String> getMediaIdList() {
        return mediaIdList;
    }

    public void setMediaIdList(List<String> mediaIdList) {
        this.mediaIdList = mediaIdList;
    }
}
