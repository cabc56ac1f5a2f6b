/*
 * Moshi fills the feed fields and Room stores them, with the two id lists going through
 * StringListConverter into single columns. collectionItems and mediaItems are null after every
 * load and parse and hold only what a caller sets, so they are valid only after the ids have been
 * resolved, and nothing keeps them in step if the id lists change later.
 */
package com.telrozo.core.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.squareup.moshi.Json;
import com.telrozo.core.db.StringListConverter;

import java.util.List;

/**
 * One group of the collections screen, stored in the Room table featured. Group type "featured" is
 * the header block; any other type is a titled strip. The group names its collections and media by
 * id; the screen resolves them into collectionItems and mediaItems, which are never stored.
 */
@Entity(tableName = "featured")
public class FeaturedItem {

    /**
     * Not in the feed. Generated on insert, so reading by id keeps the feed order.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @Json(name = "groupType")
    private String groupType;

    @Json(name = "title")
    private String title;

    @TypeConverters(StringListConverter.class)
    @Json(name = "collectionIDs")
    private List<String> collectionIdList;

    @TypeConverters(StringListConverter.class)
    @Json(name = "mediaIDs")
    private List<String> mediaIdList;

    @Ignore
    private transient List<CollectionItem> collectionItems;

    @Ignore
    private transient List<MediaItem> mediaItems;

    /**
     * A group built from the feed has id 0, which Room treats as unset and replaces with the next
     * generated key on insert.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getCollectionIdList() {
        return collectionIdList;
    }

    public void setCollectionIdList(List<String> collectionIdList) {
        this.collectionIdList = collectionIdList;
    }

    public List<String> getMediaIdList() {
        return mediaIdList;
    }

    public void setMediaIdList(List<String> mediaIdList) {
        this.mediaIdList = mediaIdList;
    }

    public List<CollectionItem> getCollectionItems() {
        return collectionItems;
    }

    public void setCollectionItems(List<CollectionItem> collectionItems) {
        this.collectionItems = collectionItems;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }
}
