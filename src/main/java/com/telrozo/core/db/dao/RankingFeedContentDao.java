package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.response.RankingResponse;

/**
 * Read and write access to the stored content of the rankings feed.
 */
public interface RankingFeedContentDao {

    /**
     * Stores the content under its id, replacing what that id held.
     */
    void insert(RankingResponse.RankingFeedContent item);

    /**
     * Emits the content stored under id 1, or null while there is none.
     */
    LiveData<RankingResponse.RankingFeedContent> load();
}
