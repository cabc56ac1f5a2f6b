/*
 * Declares the media table operations: a bulk upsert, clearing every row, and three queries whose
 * LiveData results are emitted again when the table changes.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.MediaItem;

import java.util.List;

/**
 * Read and write access to the media table.
 */
public interface MediaDao {

    /**
     * Stores the items in one transaction; an item whose id is already stored replaces it.
     */
    void insertMediaItems(List<MediaItem> mediaItems);

    /**
     * Removes every media row, whatever its type.
     */
    void deleteAll();

    LiveData<List<MediaItem>> loadAllMedias();

    /**
     * Emits the stored media among the given ids, in table order.
     */
    LiveData<List<MediaItem>> loadMediaByIds(List<String> ids);

    /**
     * Emits the stored media of one type ("brightcoveVideo", "audio", "article").
     */
    LiveData<List<MediaItem>> loadMediaByType(String type);
}
