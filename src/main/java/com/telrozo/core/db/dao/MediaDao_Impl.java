/*
 * Maps MediaItem objects to rows of the media table and back, using the RoomDatabase given to the
 * constructor. The two writes run statements built once in the constructor, each inside a
 * transaction. Every read binds its own query and passes it to createLiveData, which runs it on
 * the database's query executor and runs it again whenever the media table is invalidated. All
 * three readers therefore share one cursor-to-item mapping.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the media table through Room. The insert column list and the bind indexes 1 to
 * 6 must stay in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements MediaDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfMediaItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaItem = new EntityInsertionAdapter<MediaItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `media`(`id`,`type`,`title`,`image`,`datetime`,`length`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // The date string is stored as the feed sent it.
        if (value.datetime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.datetime);
        }
        // Length is always bound as an integer, and this column has no NULL branch.
        stmt.bindLong(6, value.getLength());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media";
        return _query;
      }
    };
  }

  @Override
  public void insertMediaItems(List<MediaItem> mediaItems) {
    // All items commit together: if one insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back the rows already written. If several items in the list share an
    // id, only the last one stays, because each insert replaces the one before.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaItem.insert(mediaItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // its shared slot even when the delete throws.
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
  public LiveData<List<MediaItem>> loadAllMedias() {
    final String _sql = "SELECT * FROM media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createLiveData(_statement);
  }

  @Override
  public LiveData<List<MediaItem>> loadMediaByIds(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM media WHERE id IN (");
    // Example: ids ["a", "b"] give "SELECT * FROM media WHERE id IN (?,?)" with "a" bound at 1 and
    // "b" at 2. The bind count must equal the placeholder count, which is why both come from the
    // same size.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, and id IN (NULL) matches no row, so it adds nothing to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return createLiveData(_statement);
  }

  @Override
  public LiveData<List<MediaItem>> loadMediaByType(String type) {
    final String _sql = "SELECT * FROM media WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true, so the LiveData then emits an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return createLiveData(_statement);
  }

  /**
   * Runs the bound query again after every write to media and emits the rows as items.
   */
  public LiveData<List<MediaItem>> createLiveData(final RoomSQLiteQuery _statement) {
    // compute runs on the query executor, and the returned LiveData starts the first run once it
    // becomes active.
    return new ComputableLiveData<List<MediaItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<MediaItem> compute() {
        // The observer is created on the first compute only and kept in this field, because the
        // tracker holds it weakly; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("media") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Writes to rows outside this query's filter also cause a rerun, because the
              // observer watches the whole media table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Column indexes are looked up once per run rather than once per row;
        // getColumnIndexOrThrow throws if the table lacks a column.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaItem _item;
            _item = new MediaItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.datetime = _cursor.getString(_cursorIndexOfDatetime);
            _item.setLength(_cursor.getInt(_cursorIndexOfLength));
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
