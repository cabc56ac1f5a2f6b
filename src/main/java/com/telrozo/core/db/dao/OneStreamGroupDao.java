package com.telrozo.core.db.dao;

import com.telrozo.core.data.OneStreamGroup;

import java.util.List;

/**
 * Write access to the onestream_group table.
 */
public interface OneStreamGroupDao {

    /**
     * Stores the groups in one transaction; a group whose id is already stored replaces it.
     */
    void insertGroups(List<OneStreamGroup> groups);
}
