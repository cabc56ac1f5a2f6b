/*
 * Maps NewsSection objects to rows of the news_section table and back, with every write and delete
 * scoped by tabType. insertItems upserts the list in one transaction, and deleteAll clears one tab
 * through a shared statement. loadAllByType returns LiveData that reruns its query on the
 * database's query executor whenever news_section is invalidated.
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

import com.telrozo.core.data.NewsSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the news_section table through Room. A section's display items are stored as
 * their JSON text. The insert column list and the bind indexes 1 to 5 must stay in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsSectionDao_Impl implements NewsSectionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfNewsSection;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsSectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsSection = new EntityInsertionAdapter<NewsSection>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 (every section from the feed) becomes NULL, so SQLite generates the next id.
        return "INSERT OR REPLACE INTO `news_section`(`id`,`title`,`subtitle`,`displayItemsJson`,`tabType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSection value) {
        // The id is bound as a number even when it is 0, and the nullif in the statement turns
        // that 0 into NULL. A non-zero id, such as 7, replaces any row already stored under 7.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        // The getter serializes the display items when no JSON text is set, so it runs once.
        final String _tmp;
        _tmp = value.getDisplayItemsJson();
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getTabType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_section WHERE tabType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertItems(List<NewsSection> sections) {
    // All sections commit together: an exception skips setTransactionSuccessful, and
    // endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsSection.insert(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(int tabType) {
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement goes back even if the delete throws. tabType is bound again on each call because
    // the statement is reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tabType);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NewsSection>> loadAllByType(int tabType) {
    final String _sql = "SELECT * FROM news_section WHERE tabType = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabType);
    return new ComputableLiveData<List<NewsSection>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<NewsSection> compute() {
        // The observer is made on the first compute and held in this field because the tracker
        // keeps only a weak reference. Any write to news_section, in any tab, reruns the query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news_section") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per run, and getColumnIndexOrThrow throws if a
          // column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
          final int _cursorIndexOfDisplayItemsJson = _cursor.getColumnIndexOrThrow("displayItemsJson");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final List<NewsSection> _result = new ArrayList<NewsSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsSection _item;
            _item = new NewsSection();
            // Each section loaded here carries its stored id, so inserting it again replaces that
            // row instead of adding a copy.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            // The JSON text is passed back through setDisplayItemsJson exactly as stored.
            _item.setDisplayItemsJson(_cursor.getString(_cursorIndexOfDisplayItemsJson));
            _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this object is garbage collected, because every
        // recompute reuses the same bound statement.
        _statement.release();
      }
    }.getLiveData();
  }
}
