/*
 * Implements CollectionDao on the collections table: writes go through a replace-on-conflict
 * insertion adapter and a shared delete statement, each inside a transaction, and reads return
 * LiveData that queries again whenever the table changes. Both read methods map cursor rows to
 * CollectionItem the same way, turning the two id-list columns back into lists with
 * StringListConverter, which the insert path uses the other way. Re-queries run on the database's
 * query executor, so an insert or deleteAll through this DAO refreshes any observed list.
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

import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.db.StringListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CollectionDao_Impl implements CollectionDao {
  /**
   * Database that every statement, transaction and invalidation observer in this class runs
   * against.
   */
  public final RoomDatabase __db;

  /**
   * Binds a CollectionItem into an INSERT OR REPLACE, so a row that conflicts with a stored one on
   * a key replaces it instead of failing.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCollectionItem;

  /**
   * One DELETE statement reused across calls; each use acquires it and must release it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectionItem = new EntityInsertionAdapter<CollectionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `collections`(`id`,`title`,`description`,`featuredImage`,`thumbImage`,`color`,`typeTitle`,`relatedCollectionIdList`,`mediaIdList`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the INSERT's column order, 1 for id through 9 for
      // mediaIdList; a null value goes through bindNull because bindString does not take null.
      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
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
        if (value.getFeaturedImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeaturedImage());
        }
        if (value.getThumbImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbImage());
        }
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
        if (value.getTypeTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTypeTitle());
        }
        // Both list fields are flattened to one string column by StringListConverter; a null
        // result from it is stored as NULL.
        final String _tmp;
        _tmp = StringListConverter.listToString(value.getRelatedCollectionIdList());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = StringListConverter.listToString(value.getMediaIdList());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collections";
        return _query;
      }
    };
  }

  @Override
  public void insertCollectionItems(List<CollectionItem> collectionItems) {
    // One transaction for the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionItem.insert(collectionItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so the statement goes back for
    // reuse even when the delete throws.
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
  public LiveData<List<CollectionItem>> loadAllCollections() {
    // No arguments, so the statement has zero bind slots; it stays held as long as the LiveData
    // lives, since each compute runs it again.
    final String _sql = "SELECT * FROM collections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CollectionItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<CollectionItem> compute() {
        // Created on the first compute and registered weakly with the invalidation tracker; any
        // write to collections calls invalidate, which makes the LiveData run compute again and
        // publish a fresh list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("collections") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
        // the whole query if a column is absent.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfThumbImage = _cursor.getColumnIndexOrThrow("thumbImage");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
          final int _cursorIndexOfTypeTitle = _cursor.getColumnIndexOrThrow("typeTitle");
          final int _cursorIndexOfRelatedCollectionIdList = _cursor.getColumnIndexOrThrow("relatedCollectionIdList");
          final int _cursorIndexOfMediaIdList = _cursor.getColumnIndexOrThrow("mediaIdList");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<CollectionItem> _result = new ArrayList<CollectionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CollectionItem _item;
            _item = new CollectionItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            _item.setFeaturedImage(_tmpFeaturedImage);
            final String _tmpThumbImage;
            _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
            _item.setThumbImage(_tmpThumbImage);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            _item.setColor(_tmpColor);
            final String _tmpTypeTitle;
            _tmpTypeTitle = _cursor.getString(_cursorIndexOfTypeTitle);
            _item.setTypeTitle(_tmpTypeTitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRelatedCollectionIdList);
            // Converted back with the same converter used on insert, so the two directions must
            // stay matched.
            _item.setRelatedCollectionIdList(StringListConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaIdList);
            _item.setMediaIdList(StringListConverter.fromString(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping rows still frees the cursor.
          _cursor.close();
        }
      }

      // Returns the statement to Room's pool when this object is garbage collected, not after each
      // compute.
      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CollectionItem>> loadCollectionByIds(List<String> ids) {
    // One placeholder per id: for ids a, b, c the SQL becomes SELECT * FROM collections WHERE id
    // IN (?,?,?) with a, b and c bound to slots 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM collections WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Values are bound now, so changing ids after this call does not change the query.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, which never equals a stored id, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Same observer, row mapping and cleanup as loadAllCollections; only the statement differs,
    // with its id bindings fixed above.
    return new ComputableLiveData<List<CollectionItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<CollectionItem> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("collections") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfThumbImage = _cursor.getColumnIndexOrThrow("thumbImage");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
          final int _cursorIndexOfTypeTitle = _cursor.getColumnIndexOrThrow("typeTitle");
          final int _cursorIndexOfRelatedCollectionIdList = _cursor.getColumnIndexOrThrow("relatedCollectionIdList");
          final int _cursorIndexOfMediaIdList = _cursor.getColumnIndexOrThrow("mediaIdList");
          final List<CollectionItem> _result = new ArrayList<CollectionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CollectionItem _item_1;
            _item_1 = new CollectionItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            _item_1.setFeaturedImage(_tmpFeaturedImage);
            final String _tmpThumbImage;
            _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
            _item_1.setThumbImage(_tmpThumbImage);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            _item_1.setColor(_tmpColor);
            final String _tmpTypeTitle;
            _tmpTypeTitle = _cursor.getString(_cursorIndexOfTypeTitle);
            _item_1.setTypeTitle(_tmpTypeTitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRelatedCollectionIdList);
            _item_1.setRelatedCollectionIdList(StringListConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaIdList);
            _item_1.setMediaIdList(StringListConverter.fromString(_tmp_1));
            _result.add(_item_1);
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
    }.getLiveData();
  }
}
