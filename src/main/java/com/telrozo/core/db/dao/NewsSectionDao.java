package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.NewsSection;

import java.util.List;

/**
 * Read and write access to the sections of the news tabs.
 */
public interface NewsSectionDao {

    /**
     * Stores the sections under their own tabType, each under a newly generated id.
     */
    void insertItems(List<NewsSection> sections);

    /**
     * Removes the sections of one tab.
     */
    void deleteAll(int tabType);

    /**
     * Emits the sections of one tab in the order they were stored.
     */
    LiveData<List<NewsSection>> loadAllByType(int tabType);
}
