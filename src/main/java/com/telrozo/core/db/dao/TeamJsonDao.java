/*
 * Declares a single write operation for TeamJson records.
 */
package com.telrozo.core.db.dao;

import com.telrozo.core.data.TeamJson;

public interface TeamJsonDao {

    void insert(TeamJson teamJson);
}
