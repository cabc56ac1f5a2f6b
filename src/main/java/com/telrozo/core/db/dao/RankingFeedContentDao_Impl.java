/*
 * Keeps RankingFeedContent records in ranking_feed_content, serializing player stats, team stats
 * and sections into text columns. Player and team stats go through StatItemConverter, and sections
 * go through RankingSectionConverter. insert writes or replaces a record inside a transaction.
 * load exposes LiveData of the row with id 1, recomputed on the query executor after any change to
 * the table. Data survives a round trip only while each converter's collectionItemsToString in
 * bind and fromString in load agree on format.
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

import com.telrozo.core.data.response.RankingResponse;
import com.telrozo.core.db.RankingSectionConverter;
import com.telrozo.core.db.StatItemConverter;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RankingFeedContentDao_Impl implements RankingFeedContentDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfRankingFeedContent;

    public RankingFeedContentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRankingFeedContent = new EntityInsertionAdapter<RankingResponse.RankingFeedContent>(__db) {
            public String createQuery() {
                // OR REPLACE lets a new item with the same id overwrite the stored one; since load
                // reads only id 1, only an item carrying that id is visible to it.
                return "INSERT OR REPLACE INTO `ranking_feed_content`(`id`,`playerStats`,`teamStats`,`sections`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, RankingResponse.RankingFeedContent value) {
                stmt.bindLong(1, value.getId());
                String _tmp;
                // Player and team stats share one converter and the _tmp variable; each null
                // conversion becomes SQL NULL in its own slot.
                _tmp = StatItemConverter.collectionItemsToString(value.getPlayerStats());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                _tmp = StatItemConverter.collectionItemsToString(value.getTeamStats());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                String _tmp_1;
                // Sections use their own converter, and a null string again binds SQL NULL.
                _tmp_1 = RankingSectionConverter.collectionItemsToString(value.getSections());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
            }
        };
    }

    // A single item still runs in a transaction, so a failure during the write rolls it back.
    public void insert(RankingResponse.RankingFeedContent item) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRankingFeedContent.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public LiveData<RankingResponse.RankingFeedContent> load() {
        // The id is fixed in the SQL text, so the query is acquired with zero slots and nothing is
        // bound.
        final String _sql = "SELECT * FROM ranking_feed_content where id =1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        ComputableLiveData<RankingResponse.RankingFeedContent> _liveData = new ComputableLiveData<RankingResponse.RankingFeedContent>(this.__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            public RankingResponse.RankingFeedContent compute() {
                // Registered once on the first compute; later writes to ranking_feed_content call
                // invalidate, which queues another compute.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("ranking_feed_content") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = __db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfPlayerStats = _cursor.getColumnIndexOrThrow("playerStats");
                    int _cursorIndexOfTeamStats = _cursor.getColumnIndexOrThrow("teamStats");
                    int _cursorIndexOfSections = _cursor.getColumnIndexOrThrow("sections");
                    RankingResponse.RankingFeedContent _result;
                    // When no row with id 1 exists yet, for example before the first insert, the
                    // LiveData value is null.
                    if (_cursor.moveToFirst()) {
                        _result = new RankingResponse.RankingFeedContent();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        // Each text column is parsed back through the same converter that wrote it
                        // in bind.
                        _result.setPlayerStats(StatItemConverter.fromString(_cursor.getString(_cursorIndexOfPlayerStats)));
                        _result.setTeamStats(StatItemConverter.fromString(_cursor.getString(_cursorIndexOfTeamStats)));
                        _result.setSections(RankingSectionConverter.fromString(_cursor.getString(_cursorIndexOfSections)));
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
                // Returns the acquired statement to RoomSQLiteQuery when this object is garbage
                // collected.
                _statement.release();
            }
        };
        return _liveData.getLiveData();
    }
}
