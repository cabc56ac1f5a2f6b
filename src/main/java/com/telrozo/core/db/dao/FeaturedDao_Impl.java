/*
 * Implements FeaturedDao on a RoomDatabase. Writes go through one insertion adapter and one shared
 * DELETE statement, each inside a transaction, and both id lists pass through StringListConverter
 * as JSON text. loadAllFeatured returns a ComputableLiveData that queries on the database's query
 * executor. It also registers an invalidation observer on the featured table, so every later
 * insert or delete there makes it query again and emit a fresh list.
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

import com.telrozo.core.data.FeaturedItem;
import com.telrozo.core.db.StringListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the featured table through Room. The insert column list and the bind indexes 1
 * to 5 must stay in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedDao_Impl implements FeaturedDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfFeaturedItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeaturedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeaturedItem = new EntityInsertionAdapter<FeaturedItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite generates the next id.
        return "INSERT OR REPLACE INTO `featured`(`id`,`groupType`,`title`,`collectionIdList`,`mediaIdList`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedItem value) {
        // An id of 0 meets nullif in the query and is stored as a new row with a generated id; a
        // nonzero id such as 5 replaces the row with id 5 through OR REPLACE.
        stmt.bindLong(1, value.getId());
        if (value.getGroupType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // A null list stays NULL in the column, and fromString in loadAllFeatured turns NULL back
        // into null.
        _tmp = StringListConverter.listToString(value.getCollectionIdList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = StringListConverter.listToString(value.getMediaIdList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured";
        return _query;
      }
    };
  }

  @Override
  public void insertFeaturedItems(List<FeaturedItem> featuredItems) {
    // All items share one transaction, so a failure on any row rolls back the whole list instead
    // of leaving part of it stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeaturedItem.insert(featuredItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement comes from a shared, reusable slot; the release in finally hands it back even
    // when the delete throws.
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
  public LiveData<List<FeaturedItem>> loadAllFeatured() {
    // Ordering by the AUTOINCREMENT id returns rows inserted with id 0 in insertion order, because
    // each such insert gets a larger id.
    final String _sql = "SELECT * FROM featured ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FeaturedItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<FeaturedItem> compute() {
        // The observer is created on the first compute only, so repeated recomputes never register
        // it twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("featured") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it alive exactly as
          // long as this LiveData object is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails the query with an exception if the table lacks one of
          // these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfCollectionIdList = _cursor.getColumnIndexOrThrow("collectionIdList");
          final int _cursorIndexOfMediaIdList = _cursor.getColumnIndexOrThrow("mediaIdList");
          final List<FeaturedItem> _result = new ArrayList<FeaturedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeaturedItem _item;
            _item = new FeaturedItem();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setGroupType(_cursor.getString(_cursorIndexOfGroupType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setCollectionIdList(StringListConverter.fromString(_cursor.getString(_cursorIndexOfCollectionIdList)));
            _item.setMediaIdList(StringListConverter.fromString(_cursor.getString(_cursorIndexOfMediaIdList)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same query object serves every recompute, so it goes back to RoomSQLiteQuery's pool
        // only when this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
