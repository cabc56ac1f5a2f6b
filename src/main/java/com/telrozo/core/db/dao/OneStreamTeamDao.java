package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamTeam;

/**
 * Read access to stored team rows by id.
 */
public interface OneStreamTeamDao {
    /**
     * Emits null while no row with this id exists.
     */
    LiveData<OneStreamTeam> loadTeam(int teamId);
}
