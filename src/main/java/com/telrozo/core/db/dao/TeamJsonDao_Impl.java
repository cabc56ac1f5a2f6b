/*
 * Stores one team's JSON document through Room. The constructor builds an insertion adapter whose
 * statement is keyed on teamId. insert runs that single write inside a transaction, which is
 * committed only when the adapter returns without throwing.
 */
package com.telrozo.core.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.TeamJson;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamJsonDao_Impl implements TeamJsonDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfTeamJson;

    public TeamJsonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTeamJson = new EntityInsertionAdapter<TeamJson>(__db) {
            public String createQuery() {
                // A newer document for the same team replaces the stored one.
                return "INSERT OR REPLACE INTO `team_json`(`teamId`,`json`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, TeamJson value) {
                // Either column may be null, and each null is bound as SQL NULL rather than passed
                // to bindString.
                if (value.getTeamId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTeamId());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJson());
                }
            }
        };
    }

    public void insert(TeamJson teamJson) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTeamJson.insert(teamJson);
            this.__db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, which rolls it back when setTransactionSuccessful was
            // not reached because insert threw.
            this.__db.endTransaction();
        }
    }
}
