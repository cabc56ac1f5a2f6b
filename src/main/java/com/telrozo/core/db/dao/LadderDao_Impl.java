/*
 * Implements LadderDao on a RoomDatabase. insertLadderItems binds each Ladder through the
 * insertion adapter, where toJson takes the stored JSON text or serializes the list for each of
 * the four list columns. loadAllLadderData reads rows back into Ladder objects that carry only
 * that text. The read returns a ComputableLiveData that queries on the database's query executor
 * and queries again whenever the ladder table is invalidated, as in FeaturedDao_Impl.
 */
package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Reads and writes the ladder table through Room. Tabs, rows, legend and sort are stored as JSON
 * text, which Ladder's getters parse on demand. The insert column list and the bind indexes 1 to 6
 * must stay in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LadderDao_Impl implements LadderDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLadder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LadderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLadder = new EntityInsertionAdapter<Ladder>(__db) {
      @Override
      public String createQuery() {
        // competitionId is the primary key, so OR REPLACE swaps in the new row for a competition
        // already stored; a second insert for the same id keeps only the latest title and lists.
        return "INSERT OR REPLACE INTO `ladder`(`competitionId`,`title`,`tabsJson`,`rowJson`,`legendJson`,`sortJson`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ladder value) {
        if (value.getCompetitionId() == null) {
          // The column is TEXT NOT NULL, so a null id makes SQLite reject the row; the exception
          // leaves insertLadderItems before setTransactionSuccessful and the whole batch rolls
          // back.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompetitionId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // A ladder parsed from the feed holds only the lists, so their JSON text is made here.
        final String _tmp;
        // The JSON getter is passed first, so a ladder loaded by loadAllLadderData is written back
        // with its text unchanged, while a freshly parsed one falls through to tabList.
        _tmp = toJson(value.getTabsJson(), value.tabList, LadderTab.class);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = toJson(value.getRowJson(), value.rowList, LadderRow.class);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = toJson(value.getLegendJson(), value.legendList, LadderLegend.class);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = toJson(value.getSortJson(), value.sortList, LadderSort.class);
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ladder";
        return _query;
      }
    };
  }

  /**
   * The stored JSON text when set, otherwise the list written as JSON (LoganSquare, the format the
   * getters parse). A null list, or one that fails to serialize, gives null.
   */
  public static <T> String toJson(String json, List<T> list, Class<T> type) {
    // Text wins over the list: when json is set it is returned as is, even if the list differs;
    // when json is null and the list holds two tabs, their serialized array is returned; when both
    // are null, null is returned and the column becomes NULL.
    if (json != null || list == null) {
      return json;
    }
    try {
      return LoganSquare.serialize(list, type);
    } catch (IOException e) {
      // Logging and returning null stores that column as NULL, so the rest of the ladder and the
      // batch are still saved.
      Timber.e(e, "Can't serialize ladder list");
      return null;
    }
  }

  @Override
  public void insertLadderItems(List<Ladder> ladders) {
    __db.beginTransaction();
    try {
      // The batch runs in one transaction, so any failing row rolls back every ladder in the call.
      __insertionAdapterOfLadder.insert(ladders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Ladder>> loadAllLadderData() {
    final String _sql = "SELECT * FROM ladder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Ladder>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<Ladder> compute() {
        // The observer is registered on the first compute only, and because the tracker holds it
        // weakly it lives as long as this LiveData keeps the _observer field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ladder") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCompetitionId = _cursor.getColumnIndexOrThrow("competitionId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTabsJson = _cursor.getColumnIndexOrThrow("tabsJson");
          final int _cursorIndexOfRowJson = _cursor.getColumnIndexOrThrow("rowJson");
          final int _cursorIndexOfLegendJson = _cursor.getColumnIndexOrThrow("legendJson");
          final int _cursorIndexOfSortJson = _cursor.getColumnIndexOrThrow("sortJson");
          final List<Ladder> _result = new ArrayList<Ladder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ladder _item;
            _item = new Ladder();
            _item.setCompetitionId(_cursor.getString(_cursorIndexOfCompetitionId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            // Only the JSON text is copied from the row; tabList and the other list fields are not
            // assigned here.
            _item.setTabsJson(_cursor.getString(_cursorIndexOfTabsJson));
            _item.setRowJson(_cursor.getString(_cursorIndexOfRowJson));
            _item.setLegendJson(_cursor.getString(_cursorIndexOfLegendJson));
            _item.setSortJson(_cursor.getString(_cursorIndexOfSortJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same query object serves every recompute and is released only when this object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
