/*
 * Declares a bulk insert, a full delete and a LiveData read of the featured groups;
 * FeaturedDao_Impl supplies them against the featured table.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.FeaturedItem;

import java.util.List;

/**
 * Read and write access to the featured groups of the collections screen.
 */
public interface FeaturedDao {

    /**
     * Stores the groups in one transaction, each under a newly generated id.
     */
    void insertFeaturedItems(List<FeaturedItem> featuredItems);

    void deleteAll();

    /**
     * Emits every group in the order it was stored.
     */
    LiveData<List<FeaturedItem>> loadAllFeatured();
}
