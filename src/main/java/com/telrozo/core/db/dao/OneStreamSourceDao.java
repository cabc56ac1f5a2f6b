package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamSource;

import java.util.List;
import java.util.Set;

/**
 * Read and write access to the One-Stream sources.
 */
public interface OneStreamSourceDao {

    /**
     * Stores the sources in one transaction; a source whose id is already stored replaces it.
     */
    void insertSources(List<OneStreamSource> sources);

    /**
     * Emits the sources among the given ids, ordered by title.
     */
    LiveData<List<OneStreamSource>> loadByIds(Set<String> ids);

    /**
     * Emits every source, ordered by title.
     */
    LiveData<List<OneStreamSource>> loadAll();
}
