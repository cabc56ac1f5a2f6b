/*
 * Maps eleven entity tables onto one SQLite file and hands out one lazily built DAO per table.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * schema, and the library picks which of these to call depending on whether the file is new, older
 * than version 11, or current. onOpen stores the database handle and starts the
 * InvalidationTracker, whose table list must name the same eleven tables the DDL creates so that
 * DAO observers hear about writes. Every DAO getter uses this instance both as its lock and as the
 * database it builds the DAO on. clearAllTables empties every table but leaves the schema and the
 * stored hash in place.
 */
package com.telrozo.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.telrozo.core.db.dao.TeamJsonDao;
import com.telrozo.core.db.dao.TeamJsonDao_Impl;
import com.telrozo.core.db.dao.LadderDao;
import com.telrozo.core.db.dao.LadderDao_Impl;
import com.telrozo.core.db.dao.FeaturedDao;
import com.telrozo.core.db.dao.FeaturedDao_Impl;
import com.telrozo.core.db.dao.MediaDao;
import com.telrozo.core.db.dao.MediaDao_Impl;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.db.dao.NewsDao_Impl;
import com.telrozo.core.db.dao.NewsSectionDao;
import com.telrozo.core.db.dao.NewsSectionDao_Impl;
import com.telrozo.core.db.dao.CollectionDao;
import com.telrozo.core.db.dao.CollectionDao_Impl;
import com.telrozo.core.db.dao.OneStreamTeamDao;
import com.telrozo.core.db.dao.OneStreamTeamDao_Impl;
import com.telrozo.core.db.dao.OneStreamGroupDao;
import com.telrozo.core.db.dao.OneStreamGroupDao_Impl;
import com.telrozo.core.db.dao.OneStreamSourceDao;
import com.telrozo.core.db.dao.OneStreamSourceDao_Impl;
import com.telrozo.core.db.dao.RankingFeedContentDao;
import com.telrozo.core.db.dao.RankingFeedContentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room database "telrozo-database", schema version 11: one table per entity the DAOs read and
 * write. The identity hash stands for this schema; a stored database with another hash is refused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until getTeamJsonDao first runs. It is volatile so the unlocked first read in the getter
  // sees either null or a fully built DAO, never a half-published one.
  private volatile TeamJsonDao _teamJsonDao;

  // Same lazy pattern as _teamJsonDao. This field and the ones below it are written only inside
  // their own getter's synchronized block.
  private volatile LadderDao _ladderDao;

  private volatile FeaturedDao _featuredDao;

  private volatile MediaDao _mediaDao;

  private volatile NewsDao _newsDao;

  // Filled by geNewsSectionDao, the getter that owns this field, under the same lock as the
  // others.
  private volatile NewsSectionDao _newsSectionDao;

  private volatile CollectionDao _collectionDao;

  private volatile OneStreamTeamDao _oneStreamTeamDao;

  private volatile OneStreamGroupDao _oneStreamGroupDao;

  private volatile OneStreamSourceDao _oneStreamSourceDao;

  private volatile RankingFeedContentDao _rankingFeedContentDao;

  // Called by the base class to build the helper it uses for every connection. The delegate passed
  // in holds all schema knowledge: the DDL, the destructive reset, callback fan-out and the shape
  // check.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 11 here and the hash string passed as the last constructor argument must both
    // change whenever a table below changes. On open, RoomOpenHelper compares that hash with the
    // one stored in room_master_table and refuses a file whose hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs once on a brand-new file, and again after dropAllTables when a destructive migration
      // is allowed. IF NOT EXISTS keeps a rerun over existing tables from failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // teamId is the whole primary key, so each team holds at most one json row. A second
        // insert with the same teamId collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `team_json` (`teamId` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`teamId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ladder` (`competitionId` TEXT NOT NULL, `title` TEXT, `tabsJson` TEXT, `rowJson` TEXT, `legendJson` TEXT, `sortJson` TEXT, PRIMARY KEY(`competitionId`))");
        // AUTOINCREMENT makes SQLite hand out ids above the largest ever used, even after deletes.
        // For example, after rows 1 to 5 are deleted, the next row still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupType` TEXT, `title` TEXT, `collectionIdList` TEXT, `mediaIdList` TEXT)");
        // length is NOT NULL with no default, so every insert must supply it. The other columns
        // accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `image` TEXT, `datetime` TEXT, `length` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the pair (id, tabType), so the same article id can be stored once per tab.
        // For example, id "a1" with tabType 0 and id "a1" with tabType 1 are two separate rows.
        // The nullable INTEGER columns such as mediaWidth and oddsMatchID can hold null, while NOT
        // NULL ones such as dateTime must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `viewType` TEXT, `displayType` TEXT, `headline` TEXT, `dateTime` INTEGER NOT NULL, `providerId` INTEGER NOT NULL, `leadArticle` INTEGER NOT NULL, `imageUrl` TEXT, `teams` TEXT, `teamId` TEXT, `abstractText` TEXT, `subHeadline` TEXT, `navTitle` TEXT, `link` TEXT, `article` TEXT, `nativeScrollSpeed` INTEGER NOT NULL, `isYouTube` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mediaUrl` TEXT, `mediaType` TEXT, `mediaWidth` INTEGER, `mediaHeight` INTEGER, `mediaHasVideo` INTEGER, `mediaVideoUrl` TEXT, `mediaPlayInline` INTEGER, `advTag` TEXT, `sharingText` TEXT, `sharingUrl` TEXT, `sharingRetweetId` TEXT, `oddsType` TEXT, `oddsMatchID` INTEGER, `oddsColor` TEXT, `oddsTracking` TEXT, `oddsImage` TEXT, `oddsDrawOddsTitle` TEXT, `oddsDrawOdds` TEXT, `oddsLeftOddsTitle` TEXT, `oddsLeftOdds` TEXT, `oddsRightOddsTitle` TEXT, `oddsRightOdds` TEXT, `oddsImageUrl` TEXT, `oddsALeftOddsUrl` TEXT, `oddsARightOddsUrl` TEXT, `oddsADrawOddsUrl` TEXT, `authorName` TEXT, `authorImage` TEXT, `overrideAdURL` TEXT, `banners` TEXT, `bodyJson` TEXT, `newsSourceImage` TEXT, `imagePlaceholder` TEXT, `brightcoveId` TEXT, `orderIndex` INTEGER NOT NULL, `featuredHeadline` TEXT, `featuredColor` TEXT, `featuredImage` TEXT, `tintColor` TEXT, `question` TEXT, `pollOptions` TEXT, `tabType` INTEGER NOT NULL, `title` TEXT, `pollId` TEXT, `prerollAd` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`, `tabType`))");
        // Unlike news, tabType here is an ordinary column, so several sections can share a tab,
        // and only the autoincrement id tells them apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subtitle` TEXT, `displayItemsJson` TEXT, `tabType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `featuredImage` TEXT, `thumbImage` TEXT, `color` TEXT, `typeTitle` TEXT, `relatedCollectionIdList` TEXT, `mediaIdList` TEXT, PRIMARY KEY(`id`))");
        // The INTEGER ids here and in the next two tables are plain primary keys without
        // AUTOINCREMENT, so callers supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_team` (`id` INTEGER NOT NULL, `sourceIdList` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_group` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // groupId and teamId carry no FOREIGN KEY clause, so SQLite never checks them against
        // onestream_group or onestream_team.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onestream_source` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `image` TEXT, `groupId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_feed_content` (`id` INTEGER NOT NULL, `playerStats` TEXT, `teamStats` TEXT, `sections` TEXT, PRIMARY KEY(`id`))");
        // The bookkeeping table is created after the entity tables and holds a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites any earlier row, so the table never holds
        // more than one hash. The literal must equal the hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '173e41e9ff82842e812018b389c56289')");
      }

      // Used when a version jump has no migration path and destructive fallback is allowed. Every
      // row in all eleven tables is lost, and createAllTables then rebuilds them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the drop order does not matter. room_master_table is
        // not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `team_json`");
        _db.execSQL("DROP TABLE IF EXISTS `ladder`");
        _db.execSQL("DROP TABLE IF EXISTS `featured`");
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `news_section`");
        _db.execSQL("DROP TABLE IF EXISTS `collections`");
        _db.execSQL("DROP TABLE IF EXISTS `onestream_team`");
        _db.execSQL("DROP TABLE IF EXISTS `onestream_group`");
        _db.execSQL("DROP TABLE IF EXISTS `onestream_source`");
        _db.execSQL("DROP TABLE IF EXISTS `ranking_feed_content`");
        // The callback list can be null when none were registered, hence the check. Callbacks run
        // only after all the drops have finished.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback added during the loop is not
          // called this time.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks can seed data into
      // tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open once the schema has been accepted.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored before the tracker starts, because the tracker setup and the
        // callbacks that follow may work through this database.
        mDatabase = _db;
        // Sets up the change tracking that lets DAO observers react to writes on the tables listed
        // in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before migration steps run. None of the eleven
        // tables declared here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: no table needs work after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations to prove the migrated file matches what the DAOs expect. For each
      // table it builds the expected TableInfo, reads the real one with TableInfo.read, and
      // returns at the first mismatch. Later tables are not checked once one fails, and a failed
      // result makes the open fail with the message built here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is given its name, its type, whether it is NOT NULL, its position in the
        // primary key (0 means not in the key), and its default value (always null here). The
        // map's initial capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsTeamJson = new HashMap<String, TableInfo.Column>(2);
        // teamId is NOT NULL and the first and only primary-key column, which matches PRIMARY
        // KEY(`teamId`) in createAllTables.
        _columnsTeamJson.put("teamId", new TableInfo.Column("teamId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamJson.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets because no table declares foreign keys or indices. A migration that adds
        // either would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamJson = new TableInfo("team_json", _columnsTeamJson, _foreignKeysTeamJson, _indicesTeamJson);
        final TableInfo _existingTeamJson = TableInfo.read(_db, "team_json");
        // equals compares the table name, columns, foreign keys and indices. A single extra
        // column, a changed type, or a flipped NOT NULL in the stored file is enough to fail.
        if (! _infoTeamJson.equals(_existingTeamJson)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "team_json(com.telrozo.core.data.TeamJson).\n"
                  + " Expected:\n" + _infoTeamJson + "\n"
                  + " Found:\n" + _existingTeamJson);
        }
        final HashMap<String, TableInfo.Column> _columnsLadder = new HashMap<String, TableInfo.Column>(6);
        _columnsLadder.put("competitionId", new TableInfo.Column("competitionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLadder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLadder.put("tabsJson", new TableInfo.Column("tabsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLadder.put("rowJson", new TableInfo.Column("rowJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLadder.put("legendJson", new TableInfo.Column("legendJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLadder.put("sortJson", new TableInfo.Column("sortJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLadder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLadder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLadder = new TableInfo("ladder", _columnsLadder, _foreignKeysLadder, _indicesLadder);
        final TableInfo _existingLadder = TableInfo.read(_db, "ladder");
        if (! _infoLadder.equals(_existingLadder)) {
          return new RoomOpenHelper.ValidationResult(false, "ladder(com.telrozo.core.data.Ladder).\n"
                  + " Expected:\n" + _infoLadder + "\n"
                  + " Found:\n" + _existingLadder);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatured = new HashMap<String, TableInfo.Column>(5);
        // The AUTOINCREMENT id counts as NOT NULL key position 1, the same as the CREATE
        // statement's INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsFeatured.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatured.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatured.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatured.put("collectionIdList", new TableInfo.Column("collectionIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatured.put("mediaIdList", new TableInfo.Column("mediaIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatured = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatured = new TableInfo("featured", _columnsFeatured, _foreignKeysFeatured, _indicesFeatured);
        final TableInfo _existingFeatured = TableInfo.read(_db, "featured");
        if (! _infoFeatured.equals(_existingFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "featured(com.telrozo.core.data.FeaturedItem).\n"
                  + " Expected:\n" + _infoFeatured + "\n"
                  + " Found:\n" + _existingFeatured);
        }
        final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsMedia.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // length is checked as NOT NULL, so a stored table where length allows null fails
        // validation.
        _columnsMedia.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final TableInfo _existingMedia = TableInfo.read(_db, "media");
        if (! _infoMedia.equals(_existingMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "media(com.telrozo.core.data.MediaItem).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        // 64 entries, one per column in the news CREATE statement. Every one of them must match
        // the stored table.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(64);
        // id is key position 1 and tabType is key position 2 further down, which mirrors PRIMARY
        // KEY(`id`, `tabType`). Swapping the two positions would fail validation.
        _columnsNews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("viewType", new TableInfo.Column("viewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("providerId", new TableInfo.Column("providerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("leadArticle", new TableInfo.Column("leadArticle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("teams", new TableInfo.Column("teams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("teamId", new TableInfo.Column("teamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("abstractText", new TableInfo.Column("abstractText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("subHeadline", new TableInfo.Column("subHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("navTitle", new TableInfo.Column("navTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("article", new TableInfo.Column("article", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("nativeScrollSpeed", new TableInfo.Column("nativeScrollSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("isYouTube", new TableInfo.Column("isYouTube", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER columns like this one pass false and 0, and so stay distinct from NOT
        // NULL ones such as dateTime.
        _columnsNews.put("mediaWidth", new TableInfo.Column("mediaWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaHeight", new TableInfo.Column("mediaHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaHasVideo", new TableInfo.Column("mediaHasVideo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaVideoUrl", new TableInfo.Column("mediaVideoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("mediaPlayInline", new TableInfo.Column("mediaPlayInline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("advTag", new TableInfo.Column("advTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("sharingText", new TableInfo.Column("sharingText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("sharingUrl", new TableInfo.Column("sharingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("sharingRetweetId", new TableInfo.Column("sharingRetweetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsType", new TableInfo.Column("oddsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsMatchID", new TableInfo.Column("oddsMatchID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsColor", new TableInfo.Column("oddsColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsTracking", new TableInfo.Column("oddsTracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsImage", new TableInfo.Column("oddsImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsDrawOddsTitle", new TableInfo.Column("oddsDrawOddsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsDrawOdds", new TableInfo.Column("oddsDrawOdds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsLeftOddsTitle", new TableInfo.Column("oddsLeftOddsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsLeftOdds", new TableInfo.Column("oddsLeftOdds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsRightOddsTitle", new TableInfo.Column("oddsRightOddsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsRightOdds", new TableInfo.Column("oddsRightOdds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsImageUrl", new TableInfo.Column("oddsImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsALeftOddsUrl", new TableInfo.Column("oddsALeftOddsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsARightOddsUrl", new TableInfo.Column("oddsARightOddsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("oddsADrawOddsUrl", new TableInfo.Column("oddsADrawOddsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("authorImage", new TableInfo.Column("authorImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("overrideAdURL", new TableInfo.Column("overrideAdURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("banners", new TableInfo.Column("banners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("bodyJson", new TableInfo.Column("bodyJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("newsSourceImage", new TableInfo.Column("newsSourceImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("imagePlaceholder", new TableInfo.Column("imagePlaceholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("brightcoveId", new TableInfo.Column("brightcoveId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("featuredHeadline", new TableInfo.Column("featuredHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("featuredColor", new TableInfo.Column("featuredColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("featuredImage", new TableInfo.Column("featuredImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("tintColor", new TableInfo.Column("tintColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("pollOptions", new TableInfo.Column("pollOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Second key column: a stored table whose key is only id would not match here.
        _columnsNews.put("tabType", new TableInfo.Column("tabType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("pollId", new TableInfo.Column("pollId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("prerollAd", new TableInfo.Column("prerollAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (! _infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.telrozo.core.data.NewsItem).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsSection = new HashMap<String, TableInfo.Column>(5);
        _columnsNewsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSection.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSection.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSection.put("displayItemsJson", new TableInfo.Column("displayItemsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same name as news.tabType, but here it sits at key position 0 because it is not part of
        // this table's key.
        _columnsNewsSection.put("tabType", new TableInfo.Column("tabType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsSection = new TableInfo("news_section", _columnsNewsSection, _foreignKeysNewsSection, _indicesNewsSection);
        final TableInfo _existingNewsSection = TableInfo.read(_db, "news_section");
        if (! _infoNewsSection.equals(_existingNewsSection)) {
          return new RoomOpenHelper.ValidationResult(false, "news_section(com.telrozo.core.data.NewsSection).\n"
                  + " Expected:\n" + _infoNewsSection + "\n"
                  + " Found:\n" + _existingNewsSection);
        }
        final HashMap<String, TableInfo.Column> _columnsCollections = new HashMap<String, TableInfo.Column>(9);
        _columnsCollections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("featuredImage", new TableInfo.Column("featuredImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("thumbImage", new TableInfo.Column("thumbImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("typeTitle", new TableInfo.Column("typeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("relatedCollectionIdList", new TableInfo.Column("relatedCollectionIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("mediaIdList", new TableInfo.Column("mediaIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollections = new TableInfo("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections);
        final TableInfo _existingCollections = TableInfo.read(_db, "collections");
        if (! _infoCollections.equals(_existingCollections)) {
          return new RoomOpenHelper.ValidationResult(false, "collections(com.telrozo.core.data.CollectionItem).\n"
                  + " Expected:\n" + _infoCollections + "\n"
                  + " Found:\n" + _existingCollections);
        }
        // The OneStream tables use an INTEGER id as their only key column, as created above.
        final HashMap<String, TableInfo.Column> _columnsOnestreamTeam = new HashMap<String, TableInfo.Column>(2);
        _columnsOnestreamTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamTeam.put("sourceIdList", new TableInfo.Column("sourceIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnestreamTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnestreamTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnestreamTeam = new TableInfo("onestream_team", _columnsOnestreamTeam, _foreignKeysOnestreamTeam, _indicesOnestreamTeam);
        final TableInfo _existingOnestreamTeam = TableInfo.read(_db, "onestream_team");
        if (! _infoOnestreamTeam.equals(_existingOnestreamTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "onestream_team(com.telrozo.core.data.OneStreamTeam).\n"
                  + " Expected:\n" + _infoOnestreamTeam + "\n"
                  + " Found:\n" + _existingOnestreamTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsOnestreamGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsOnestreamGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamGroup.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnestreamGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnestreamGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnestreamGroup = new TableInfo("onestream_group", _columnsOnestreamGroup, _foreignKeysOnestreamGroup, _indicesOnestreamGroup);
        final TableInfo _existingOnestreamGroup = TableInfo.read(_db, "onestream_group");
        if (! _infoOnestreamGroup.equals(_existingOnestreamGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "onestream_group(com.telrozo.core.data.OneStreamGroup).\n"
                  + " Expected:\n" + _infoOnestreamGroup + "\n"
                  + " Found:\n" + _existingOnestreamGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsOnestreamSource = new HashMap<String, TableInfo.Column>(6);
        _columnsOnestreamSource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamSource.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamSource.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamSource.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // groupId and teamId must be NOT NULL with key position 0. There is no foreign-key entry
        // to compare.
        _columnsOnestreamSource.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnestreamSource.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnestreamSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnestreamSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnestreamSource = new TableInfo("onestream_source", _columnsOnestreamSource, _foreignKeysOnestreamSource, _indicesOnestreamSource);
        final TableInfo _existingOnestreamSource = TableInfo.read(_db, "onestream_source");
        if (! _infoOnestreamSource.equals(_existingOnestreamSource)) {
          return new RoomOpenHelper.ValidationResult(false, "onestream_source(com.telrozo.core.data.OneStreamSource).\n"
                  + " Expected:\n" + _infoOnestreamSource + "\n"
                  + " Found:\n" + _existingOnestreamSource);
        }
        final HashMap<String, TableInfo.Column> _columnsRankingFeedContent = new HashMap<String, TableInfo.Column>(4);
        _columnsRankingFeedContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankingFeedContent.put("playerStats", new TableInfo.Column("playerStats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankingFeedContent.put("teamStats", new TableInfo.Column("teamStats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankingFeedContent.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRankingFeedContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRankingFeedContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRankingFeedContent = new TableInfo("ranking_feed_content", _columnsRankingFeedContent, _foreignKeysRankingFeedContent, _indicesRankingFeedContent);
        final TableInfo _existingRankingFeedContent = TableInfo.read(_db, "ranking_feed_content");
        if (! _infoRankingFeedContent.equals(_existingRankingFeedContent)) {
          // The entity reported in this message is a nested type, which the message names in full.
          return new RoomOpenHelper.ValidationResult(false, "ranking_feed_content(com.telrozo.core.data.response.RankingResponse.RankingFeedContent).\n"
                  + " Expected:\n" + _infoRankingFeedContent + "\n"
                  + " Found:\n" + _existingRankingFeedContent);
        }
        // Reached only when all eleven tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "173e41e9ff82842e812018b389c56289");
    // The file name comes from the configuration. The support-library builder treats a null name
    // as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the actual helper, which opens the file and
    // drives the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch for changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly. A table left out here would never
    // notify its observers after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "team_json","ladder","featured","media","news","news_section","collections","onestream_team","onestream_group","onestream_source","ranking_feed_content");
  }

  // Removes every row from every table but keeps the tables and the stored identity hash.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow that.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes commit together, so if any statement throws, no table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `team_json`");
      _db.execSQL("DELETE FROM `ladder`");
      // DELETE does not reset the AUTOINCREMENT counter, so new featured and news_section rows
      // keep numbering above the largest id ever used.
      _db.execSQL("DELETE FROM `featured`");
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `news_section`");
      _db.execSQL("DELETE FROM `collections`");
      _db.execSQL("DELETE FROM `onestream_team`");
      _db.execSQL("DELETE FROM `onestream_group`");
      _db.execSQL("DELETE FROM `onestream_source`");
      _db.execSQL("DELETE FROM `ranking_feed_content`");
      // Without this mark, endTransaction in the finally block rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when an outer transaction is still open,
      // the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation, the same pattern as every getter below. Each call after the
  // first returns the same instance.
  @Override
  public TeamJsonDao getTeamJsonDao() {
    // Fast path with no lock: once the field is set, it is only read from then on.
    if (_teamJsonDao != null) {
      return _teamJsonDao;
    } else {
      // Locks on the database itself, so the DAO getters share one monitor and briefly block each
      // other only during first creation.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and acquiring the lock. For example, two threads that both saw null end up
        // sharing a single instance.
        if(_teamJsonDao == null) {
          // The DAO is built on this database, so its queries run through the helper and tracker
          // set up above.
          _teamJsonDao = new TeamJsonDao_Impl(this);
        }
        return _teamJsonDao;
      }
    }
  }

  @Override
  public LadderDao getLadderDao() {
    if (_ladderDao != null) {
      return _ladderDao;
    } else {
      synchronized(this) {
        if(_ladderDao == null) {
          _ladderDao = new LadderDao_Impl(this);
        }
        return _ladderDao;
      }
    }
  }

  @Override
  public FeaturedDao getFeaturedDao() {
    if (_featuredDao != null) {
      return _featuredDao;
    } else {
      synchronized(this) {
        if(_featuredDao == null) {
          _featuredDao = new FeaturedDao_Impl(this);
        }
        return _featuredDao;
      }
    }
  }

  @Override
  public MediaDao getMediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // Same lazy, locked creation as the getters above.
  @Override
  public NewsSectionDao geNewsSectionDao() {
    if (_newsSectionDao != null) {
      return _newsSectionDao;
    } else {
      synchronized(this) {
        if(_newsSectionDao == null) {
          _newsSectionDao = new NewsSectionDao_Impl(this);
        }
        return _newsSectionDao;
      }
    }
  }

  @Override
  public CollectionDao getCollectionDao() {
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }

  @Override
  public OneStreamTeamDao getOneStreamTeamDao() {
    if (_oneStreamTeamDao != null) {
      return _oneStreamTeamDao;
    } else {
      synchronized(this) {
        if(_oneStreamTeamDao == null) {
          _oneStreamTeamDao = new OneStreamTeamDao_Impl(this);
        }
        return _oneStreamTeamDao;
      }
    }
  }

  @Override
  public OneStreamGroupDao getOneStreamGroupDao() {
    if (_oneStreamGroupDao != null) {
      return _oneStreamGroupDao;
    } else {
      synchronized(this) {
        if(_oneStreamGroupDao == null) {
          _oneStreamGroupDao = new OneStreamGroupDao_Impl(this);
        }
        return _oneStreamGroupDao;
      }
    }
  }

  @Override
  public OneStreamSourceDao getOneStreamSourceDao() {
    if (_oneStreamSourceDao != null) {
      return _oneStreamSourceDao;
    } else {
      synchronized(this) {
        if(_oneStreamSourceDao == null) {
          _oneStreamSourceDao = new OneStreamSourceDao_Impl(this);
        }
        return _oneStreamSourceDao;
      }
    }
  }

  // The last of the eleven lazy getters, using the same lock and the same re-check.
  @Override
  public RankingFeedContentDao getRankingFeedContentDao() {
    if (_rankingFeedContentDao != null) {
      return _rankingFeedContentDao;
    } else {
      synchronized(this) {
        if(_rankingFeedContentDao == null) {
          _rankingFeedContentDao = new RankingFeedContentDao_Impl(this);
        }
        return _rankingFeedContentDao;
      }
    }
  }
}
