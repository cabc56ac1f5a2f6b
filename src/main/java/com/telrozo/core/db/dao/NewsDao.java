/*
 * Declares the news table operations: a bulk upsert, clearing one tab, and two queries whose
 * LiveData results are emitted again whenever the news table changes.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.NewsItem;

import java.util.List;

/**
 * Read and write access to the news table. Each row belongs to one news tab (tabType), so the same
 * item can be stored once per tab.
 */
public interface NewsDao {

    /**
     * Stores the items under their own tabType in one transaction; an item already stored for the
     * same id and tab replaces it.
     */
    void insertItems(List<NewsItem> items);

    /**
     * Removes only the rows of the given tab; rows stored for other tabs stay.
     */
    void deleteAllByTabType(int tabType);

    /**
     * Emits the items of one tab, newest first.
     */
    LiveData<List<NewsItem>> loadAllByTabType(int tabType);

    /**
     * Emits the stored items among the given ids, once per id whatever tab holds them, newest
     * first.
     */
    LiveData<List<NewsItem>> loadVideoByIds(List<String> ids);
}
