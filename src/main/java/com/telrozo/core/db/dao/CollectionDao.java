/*
 * Declares the operations on stored collections: a bulk insert, a full delete, and LiveData reads
 * of every row or of only the rows whose ids are given.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.CollectionItem;

import java.util.List;

/**
 * Read and write access to the collections table.
 */
public interface CollectionDao {

    /**
     * Stores the items in one transaction; an item whose id is already stored replaces it.
     */
    void insertCollectionItems(List<CollectionItem> collectionItems);

    void deleteAll();

    LiveData<List<CollectionItem>> loadAllCollections();

    /**
     * Emits the stored collections among the given ids, in table order.
     */
    LiveData<List<CollectionItem>> loadCollectionByIds(List<String> ids);
}
