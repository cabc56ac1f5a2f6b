/*
 * Stores and reads teams in onestream_team, where each team's list of source ids is kept in one
 * text column. StringListConverter converts that column in both directions. insertTeams writes a
 * batch in one transaction with replace-on-conflict. loadTeam returns LiveData for one team, and
 * it re-runs its query on the database executor whenever the table is invalidated.
 */
package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.OneStreamTeam;
import com.telrozo.core.db.StringListConverter;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamTeamDao_Impl implements OneStreamTeamDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfOneStreamTeam;

    public OneStreamTeamDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOneStreamTeam = new EntityInsertionAdapter<OneStreamTeam>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `onestream_team`(`id`,`sourceIdList`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, OneStreamTeam value) {
                stmt.bindLong(1, value.getId());
                String _tmp;
                // The id list is flattened to a single string before binding; a null result from
                // the converter is bound as SQL NULL.
                _tmp = StringListConverter.listToString(value.getSourceIdList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
    }

    // If any team fails, the transaction is never marked successful, so endTransaction rolls back
    // the whole batch.
    public void insertTeams(List<OneStreamTeam> teams) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfOneStreamTeam.insert(teams);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public LiveData<OneStreamTeam> loadTeam(int teamId) {
        final String _sql = "SELECT * FROM onestream_team where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The team id is bound once when the query is acquired, so the returned LiveData always
        // tracks that one id.
        _statement.bindLong(_argIndex, teamId);
        ComputableLiveData<OneStreamTeam> _liveData = new ComputableLiveData<OneStreamTeam>(this.__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            public OneStreamTeam compute() {
                // Registered on the first compute only; a later write to onestream_team calls
                // invalidate, which schedules another compute.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("onestream_team") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = __db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfSourceIdList = _cursor.getColumnIndexOrThrow("sourceIdList");
                    OneStreamTeam _result;
                    // Only the first row is read; when no team has this id, the LiveData value is
                    // null rather than an empty team.
                    if (_cursor.moveToFirst()) {
                        _result = new OneStreamTeam();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        // The stored text is turned back into a list by fromString, the
                        // counterpart of listToString used in bind.
                        _result.setSourceIdList(StringListConverter.fromString(_cursor.getString(_cursorIndexOfSourceIdList)));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };
        return _liveData.getLiveData();
    }
}
