package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamTeam;

import java.util.List;

/**
 * Read access to stored team rows by id, and their writes.
 */
public interface OneStreamTeamDao {

    /**
     * Stores the teams in one transaction; a team whose id is already stored replaces it.
     */
    void insertTeams(List<OneStreamTeam> teams);

    /**
     * Emits null while no row with this id exists.
     */
    LiveData<OneStreamTeam> loadTeam(int teamId);
}
