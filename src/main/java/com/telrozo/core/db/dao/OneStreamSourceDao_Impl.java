/*
 * Maps the onestream_source table to OneStreamSource objects. Batch writes go through one
 * insertion adapter inside a transaction. Both reads return LiveData whose contents are recomputed
 * on the database's query executor. Each read builds its SQL and binds its arguments once, then
 * wraps the statement in a ComputableLiveData. On its first run, that LiveData registers a weak
 * invalidation observer, and it re-queries whenever the table changes. Rows come back ordered by
 * title, and every column is copied into a fresh object per row.
 */
package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.OneStreamSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamSourceDao_Impl implements OneStreamSourceDao {
    // Database shared by the insertion adapter and both queries; every read and write in this
    // class goes through it.
    public final RoomDatabase __db;

    // Built once in the constructor and reused by every insertSources call.
    public final EntityInsertionAdapter __insertionAdapterOfOneStreamSource;

    public OneStreamSourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOneStreamSource = new EntityInsertionAdapter<OneStreamSource>(__db) {
            public String createQuery() {
                // OR REPLACE means a row whose id already exists is replaced, so inserting a
                // source with a stored id rewrites it instead of failing on the key.
                return "INSERT OR REPLACE INTO `onestream_source`(`id`,`title`,`description`,`image`,`groupId`,`teamId`) VALUES (?,?,?,?,?,?)";
            }

            // Binds parameters in the column order of createQuery: the three text fields bind SQL
            // NULL when their getter returns null, while id, groupId and teamId are bound as long
            // values.
            public void bind(SupportSQLiteStatement stmt, OneStreamSource value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                stmt.bindLong(5, value.getGroupId());
                stmt.bindLong(6, value.getTeamId());
            }
        };
    }

    public void insertSources(List<OneStreamSource> sources) {
        // The transaction makes the whole list land together: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfOneStreamSource.insert(sources);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns LiveData of the sources whose id is in the given set, sorted by title; the SQL text
    // depends on the set size because it holds one placeholder per element.
    public LiveData<List<OneStreamSource>> loadByIds(Set<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM onestream_source WHERE id IN (");
        int _inputSize = ids.size();
        // Appends ids.size() comma-separated markers, e.g. three ids give "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by title");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        // SQLite parameters are numbered from 1, so the n-th element in the set's iteration order
        // is bound to index n.
        int _argIndex = 1;
        for (String _item : ids) {
            // A null element binds SQL NULL, and since NULL never equals anything in an IN test it
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is captured and reused for every recomputation, so the ids bound above
        // stay fixed for the life of this LiveData.
        ComputableLiveData<List<OneStreamSource>> _liveData = new ComputableLiveData<List<OneStreamSource>>(this.__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            public List<OneStreamSource> compute() {
                // The observer is created on the first compute and registered only once. Because
                // it is added as a weak observer, the tracker alone does not keep it alive. Any
                // write to onestream_source calls invalidate, which schedules compute to run
                // again.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("onestream_source") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row; getColumnIndexOrThrow throws if the result lacks a named column.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
                    int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
                    // Presized to the row count; an empty result yields an empty list, never null.
                    List<OneStreamSource> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        OneStreamSource _item;
                        _item = new OneStreamSource();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                        _item.setTeamId(_cursor.getInt(_cursorIndexOfTeamId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or setter throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the acquired statement to RoomSQLiteQuery when this LiveData source is
                // garbage collected.
                _statement.release();
            }
        };
        return _liveData.getLiveData();
    }

    // Follows the same pipeline as loadByIds but binds nothing, so the query is acquired with zero
    // slots and returns every stored source ordered by title.
    public LiveData<List<OneStreamSource>> loadAll() {
        final String _sql = "SELECT * FROM onestream_source order by title";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        ComputableLiveData<List<OneStreamSource>> _liveData = new ComputableLiveData<List<OneStreamSource>>(this.__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            public List<OneStreamSource> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("onestream_source") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = __db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
                    int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
                    List<OneStreamSource> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        OneStreamSource _item;
                        _item = new OneStreamSource();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                        _item.setTeamId(_cursor.getInt(_cursorIndexOfTeamId));
                        _result.add(_item);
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
