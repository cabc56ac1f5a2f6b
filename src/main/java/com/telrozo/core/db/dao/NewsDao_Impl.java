/*
 * Maps NewsItem objects to rows of the news table and back. Writing goes through bind, which
 * copies the item's ContentValues column by column using ROW_COLUMNS and bindValue, then binds the
 * five Room-only columns at 60 to 64. Reading goes through readItem, which both queries call for
 * each cursor row after looking up the Room-only column indexes once. Both queries return LiveData
 * that runs again on the database's query executor whenever the news table is invalidated. Deletes
 * work per tab, so refreshing one tab leaves the others alone.
 */
package com.telrozo.core.db.dao;

import android.content.ContentValues;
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

import com.telrozo.core.data.NewsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the news table through Room. A row holds the same columns as the provider's
 * news row (NewsItem.Db), filled from NewsItem.getContentValues and read back with
 * NewsItem.parseCursorFull, plus tabType and the fields the provider row leaves out (title,
 * pollId, prerollAd, duration). The insert column list and ROW_COLUMNS must stay in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  /**
   * The NewsItem.Db columns in the order of the insert statement, bound at indexes 1 to 59.
   */
  public static final String[] ROW_COLUMNS = {
      NewsItem.Db.ID, NewsItem.Db.VIEW_TYPE, NewsItem.Db.DISPLAY_TYPE,
      NewsItem.Db.HEADLINE, NewsItem.Db.DATETIME, NewsItem.Db.PROVIDER_ID,
      NewsItem.Db.IS_LEAD_ARTICLE, NewsItem.Db.IMAGE_URL, NewsItem.Db.TEAMS,
      NewsItem.Db.TEAM_ID, NewsItem.Db.ABSTRACT_TEXT, NewsItem.Db.SUBHEADLINE,
      NewsItem.Db.NAV_TITLE, NewsItem.Db.LINK, NewsItem.Db.ARTICLE,
      NewsItem.Db.NATIVE_SCROLL_SPEED, NewsItem.Db.IS_YOUTUBE, NewsItem.Db.TYPE,
      NewsItem.Db.MEDIA_URL, NewsItem.Db.MEDIA_TYPE, NewsItem.Db.MEDIA_WIDTH,
      NewsItem.Db.MEDIA_HEIGHT, NewsItem.Db.MEDIA_HAS_VIDEO, NewsItem.Db.MEDIA_VIDEO_URL,
      NewsItem.Db.MEDIA_PLAY_INLINE, NewsItem.Db.ADV_TAG, NewsItem.Db.SHARING_TEXT,
      NewsItem.Db.SHARING_URL, NewsItem.Db.SHARING_RETWEET_ID, NewsItem.Db.ODDS_TYPE,
      NewsItem.Db.ODDS_MATCH_ID, NewsItem.Db.ODDS_COLOR, NewsItem.Db.ODDS_TRACKING,
      NewsItem.Db.ODDS_IMAGE, NewsItem.Db.ODDS_DRAW_ODDS_TITLE, NewsItem.Db.ODDS_DRAW_ODDS,
      NewsItem.Db.ODDS_LEFT_ODDS_TITLE, NewsItem.Db.ODDS_LEFT_ODDS, NewsItem.Db.ODDS_RIGHT_ODDS_TITLE,
      NewsItem.Db.ODDS_RIGHT_ODDS, NewsItem.Db.ODDS_IMAGE_URL, NewsItem.Db.ODDS_A_LEFT_ODDS_URL,
      NewsItem.Db.ODDS_A_RIGHT_ODDS_URL, NewsItem.Db.ODDS_A_DRAW_ODDS_URL, NewsItem.Db.AUTHOR_NAME,
      NewsItem.Db.AUTHOR_IMAGE, NewsItem.Db.OVERRIDE_ADURL, NewsItem.Db.BANNERS,
      NewsItem.Db.BODY_JSON, NewsItem.Db.NEWS_SOURCE_IMAGE, NewsItem.Db.IMAGE_PLACEHOLDER,
      NewsItem.Db.BRIGHTCOVER_ID, NewsItem.Db.INDEX, NewsItem.Db.FEATURED_HEADLINE,
      NewsItem.Db.FEATURED_COLOR, NewsItem.Db.FEATURED_IMAGE, NewsItem.Db.TINT_COLOR,
      NewsItem.Db.QUESTION, NewsItem.Db.POLL_OPTIONS
  };

  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfNewsItem;

  // This statement is compiled lazily and shared between calls, so its single argument is bound
  // again on every call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllByTabType;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // The key is id plus tabType, so an item stored for another tab is kept.
        return "INSERT OR REPLACE INTO `news`(`id`,`viewType`,`displayType`,`headline`,`dateTime`,`providerId`,`leadArticle`,`imageUrl`,`teams`,`teamId`,`abstractText`,`subHeadline`,`navTitle`,`link`,`article`,`nativeScrollSpeed`,`isYouTube`,`type`,`mediaUrl`,`mediaType`,`mediaWidth`,`mediaHeight`,`mediaHasVideo`,`mediaVideoUrl`,`mediaPlayInline`,`advTag`,`sharingText`,`sharingUrl`,`sharingRetweetId`,`oddsType`,`oddsMatchID`,`oddsColor`,`oddsTracking`,`oddsImage`,`oddsDrawOddsTitle`,`oddsDrawOdds`,`oddsLeftOddsTitle`,`oddsLeftOdds`,`oddsRightOddsTitle`,`oddsRightOdds`,`oddsImageUrl`,`oddsALeftOddsUrl`,`oddsARightOddsUrl`,`oddsADrawOddsUrl`,`authorName`,`authorImage`,`overrideAdURL`,`banners`,`bodyJson`,`newsSourceImage`,`imagePlaceholder`,`brightcoveId`,`orderIndex`,`featuredHeadline`,`featuredColor`,`featuredImage`,`tintColor`,`question`,`pollOptions`,`tabType`,`title`,`pollId`,`prerollAd`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // A key the values leave out (for example the odds URLs without odds) is bound as NULL.
        final ContentValues _values = value.getContentValues();
        // Index i of ROW_COLUMNS is bound at i + 1 because SQLite bind indexes start at 1: ID goes
        // to 1, and POLL_OPTIONS, the 59th entry, goes to 59.
        for (int _i = 0; _i < ROW_COLUMNS.length; _i++) {
          bindValue(stmt, _i + 1, _values.get(ROW_COLUMNS[_i]));
        }
        // The Room-only columns follow at fixed indexes 60 to 64, which holds only while
        // ROW_COLUMNS has exactly 59 entries; adding a column to it shifts these indexes.
        stmt.bindLong(60, value.getTabType());
        if (value.getTitle() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getTitle());
        }
        if (value.getPollId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPollId());
        }
        final int _tmp;
        _tmp = value.isPrerollAd() ? 1 : 0;
        stmt.bindLong(63, _tmp);
        stmt.bindLong(64, value.getDuration());
      }
    };
    this.__preparedStmtOfDeleteAllByTabType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news WHERE tabType = ?";
        return _query;
      }
    };
  }

  /**
   * Binds one value the way SQLite stores it: text as text, whole numbers and booleans as
   * integers (true is 1), other numbers as reals, null as NULL.
   */
  public static void bindValue(SupportSQLiteStatement stmt, int index, Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof String) {
      stmt.bindString(index, (String) value);
    } else if (value instanceof Boolean) {
      stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
    } else if (value instanceof Float || value instanceof Double) {
      stmt.bindDouble(index, ((Number) value).doubleValue());
    } else if (value instanceof Number) {
      stmt.bindLong(index, ((Number) value).longValue());
    } else if (value instanceof byte[]) {
      stmt.bindBlob(index, (byte[]) value);
    } else {
      // Any other type is stored as the text of its toString.
      stmt.bindString(index, value.toString());
    }
  }

  /**
   * Builds the item of the cursor's current row: the provider columns through parseCursorFull,
   * then the Room-only columns.
   */
  public static NewsItem readItem(Cursor _cursor, int _cursorIndexOfTabType, int _cursorIndexOfTitle,
      int _cursorIndexOfPollId, int _cursorIndexOfPrerollAd, int _cursorIndexOfDuration) {
    // parseCursorFull reads the provider columns of the current row, so the cursor must already be
    // positioned on a row.
    final NewsItem _item = NewsItem.parseCursorFull(_cursor);
    _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
    _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
    // Any non-zero value reads as true; bind writes only 1 or 0.
    _item.setPrerollAd(_cursor.getInt(_cursorIndexOfPrerollAd) != 0);
    // Duration is read as a long, matching the bindLong it was written with.
    _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
    return _item;
  }

  @Override
  public void insertItems(List<NewsItem> items) {
    // The whole list commits or none of it does: an exception skips setTransactionSuccessful, so
    // endTransaction rolls back. Items are upserted by id and tab, so if the list repeats one id
    // for one tab, only the last copy stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByTabType(int tabType) {
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement is handed back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByTabType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tabType);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByTabType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NewsItem>> loadAllByTabType(int tabType) {
    // The tab filter is bound once, when the LiveData is built, and every recompute reruns this
    // same statement.
    final String _sql = "SELECT * FROM news WHERE tabType = ? ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabType);
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<NewsItem> compute() {
        // The observer is created on the first compute and kept in this field because the tracker
        // holds it only weakly. It watches the whole news table, so a write to any tab also reruns
        // this tab's query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // This runs on the database's query executor. The five lookups below cover only the
        // Room-only columns, since readItem leaves the provider columns to parseCursorFull.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readItem(_cursor, _cursorIndexOfTabType, _cursorIndexOfTitle,
                _cursorIndexOfPollId, _cursorIndexOfPrerollAd, _cursorIndexOfDuration));
          }
          return _result;
        } finally {
          // Closed in finally so that a failure in readItem does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is handed back only when this object is garbage collected, since each
        // recompute reuses the bound statement.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<NewsItem>> loadVideoByIds(List<String> ids) {
    // One placeholder per id. GROUP BY keeps one row per id when several tabs hold the item.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news WHERE id IN (");
    // Example: ids ["x", "y", "z"] give IN (?,?,?) with three bind slots, filled in list order at
    // 1, 2 and 3; a null id binds NULL and matches nothing.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // For a group of duplicate ids, SQLite takes the other columns from one of the group's rows.
    // So the tabType, and any field that differs between tabs, may come from any tab that holds
    // the item. The sort runs after grouping.
    _stringBuilder.append(") GROUP BY id ORDER BY dateTime DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<NewsItem> compute() {
        // This uses the same lazy, field-held observer as loadAllByTabType, so any write to the
        // news table reruns this query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readItem(_cursor, _cursorIndexOfTabType, _cursorIndexOfTitle,
                _cursorIndexOfPollId, _cursorIndexOfPrerollAd, _cursorIndexOfDuration));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
