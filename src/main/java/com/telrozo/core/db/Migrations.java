/*
 * Brings an older database up to version 11 by creating tables only. Every step calls
 * createMissingTables with its end version, which runs the first endVersion CREATE statements of
 * CREATE_TABLES. IF NOT EXISTS turns the statements for tables already present into no-ops, so no
 * step alters or drops anything and no data is copied. Each of the ten public constants covers one
 * version step, so a database several versions behind moves forward through consecutive steps, and
 * each step repeats the earlier statements without effect.
 */
package com.telrozo.core.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Steps of the Room database from version 1 to 11. Each version is taken to have added one table,
 * in the order of the DAO getters of AppDatabase (version 1 held team_json, version 11 added
 * ranking_feed_content). What older versions held beyond that is not known, so every step creates
 * each table of its target version that is still missing; tables already there are kept as they
 * are.
 */
public class Migrations {

    /**
     * CREATE TABLE statements of the current schema; entry i is the table added in version i + 1.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `team_json` (`teamId` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`teamId`))",
            "CREATE TABLE IF NOT EXISTS `ladder` (`competitionId` TEXT NOT NULL, `title` TEXT, `tabsJson` TEXT, `rowJson` TEXT, `legendJson` TEXT, `sortJson` TEXT, PRIMARY KEY(`competitionId`))",
            "CREATE TABLE IF NOT EXISTS `featured` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupType` TEXT, `title` TEXT, `collectionIdList` TEXT, `mediaIdList` TEXT)",
            "CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `image` TEXT, `datetime` TEXT, `length` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `viewType` TEXT, `displayType` TEXT, `headline` TEXT, `dateTime` INTEGER NOT NULL, `providerId` INTEGER NOT NULL, `leadArticle` INTEGER NOT NULL, `imageUrl` TEXT, `teams` TEXT, `teamId` TEXT, `abstractText` TEXT, `subHeadline` TEXT, `navTitle` TEXT, `link` TEXT, `article` TEXT, `nativeScrollSpeed` INTEGER NOT NULL, `isYouTube` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mediaUrl` TEXT, `mediaType` TEXT, `mediaWidth` INTEGER, `mediaHeight` INTEGER, `mediaHasVideo` INTEGER, `mediaVideoUrl` TEXT, `mediaPlayInline` INTEGER, `advTag` TEXT, `sharingText` TEXT, `sharingUrl` TEXT, `sharingRetweetId` TEXT, `oddsType` TEXT, `oddsMatchID` INTEGER, `oddsColor` TEXT, `oddsTracking` TEXT, `oddsImage` TEXT, `oddsDrawOddsTitle` TEXT, `oddsDrawOdds` TEXT, `oddsLeftOddsTitle` TEXT, `oddsLeftOdds` TEXT, `oddsRightOddsTitle` TEXT, `oddsRightOdds` TEXT, `oddsImageUrl` TEXT, `oddsALeftOddsUrl` TEXT, `oddsARightOddsUrl` TEXT, `oddsADrawOddsUrl` TEXT, `authorName` TEXT, `authorImage` TEXT, `overrideAdURL` TEXT, `banners` TEXT, `bodyJson` TEXT, `newsSourceImage` TEXT, `imagePlaceholder` TEXT, `brightcoveId` TEXT, `orderIndex` INTEGER NOT NULL, `featuredHeadline` TEXT, `featuredColor` TEXT, `featuredImage` TEXT, `tintColor` TEXT, `question` TEXT, `pollOptions` TEXT, `tabType` INTEGER NOT NULL, `title` TEXT, `pollId` TEXT, `prerollAd` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`, `tabType`))",
            "CREATE TABLE IF NOT EXISTS `news_section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `subtitle` TEXT, `displayItemsJson` TEXT, `tabType` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `featuredImage` TEXT, `thumbImage` TEXT, `color` TEXT, `typeTitle` TEXT, `relatedCollectionIdList` TEXT, `mediaIdList` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `onestream_team` (`id` INTEGER NOT NULL, `sourceIdList` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `onestream_group` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `onestream_source` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `image` TEXT, `groupId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ranking_feed_content` (`id` INTEGER NOT NULL, `playerStats` TEXT, `teamStats` TEXT, `sections` TEXT, PRIMARY KEY(`id`))"
    };

    /**
     * Creates the tables of every version up to and including toVersion that the database lacks.
     */
    private static void createMissingTables(SupportSQLiteDatabase database, int toVersion) {
        // Runs entries 0 to toVersion - 1, which are the tables of versions 1 up to toVersion; for
        // example, toVersion 5 runs team_json, ladder, featured, media and news. The length check
        // stops the loop at the eleven entries, so a toVersion above 11 creates nothing further
        // and never indexes past the array.
        for (int i = 0; i < toVersion && i < CREATE_TABLES.length; i++) {
            // Every statement carries IF NOT EXISTS, so a table present from an earlier version is
            // left untouched, whatever columns it has, instead of raising an error.
            database.execSQL(CREATE_TABLES[i]);
        }
    }

    /**
     * A step from one version to the next.
     */
    private static Migration step(final int startVersion, final int endVersion) {
        // startVersion and endVersion go to Room's Migration, which uses them to pick this step;
        // endVersion is final so the anonymous subclass can capture it for migrate.
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Only the end version matters here: the step from 4 to 5 runs the same five
                // statements whatever the database held at version 4.
                createMissingTables(database, endVersion);
            }
        };
    }

    /**
     * step(1, 2) runs the first two statements, creating team_json if it is absent and then
     * ladder; each later constant ensures one more table than the one before.
     */
    public static final Migration MIGRATIONS_12 = step(1, 2);
    public static final Migration MIGRATIONS_23 = step(2, 3);
    public static final Migration MIGRATIONS_34 = step(3, 4);
    public static final Migration MIGRATIONS_45 = step(4, 5);
    public static final Migration MIGRATIONS_56 = step(5, 6);
    public static final Migration MIGRATIONS_67 = step(6, 7);
    public static final Migration MIGRATIONS_78 = step(7, 8);
    public static final Migration MIGRATIONS_89 = step(8, 9);
    public static final Migration MIGRATIONS_910 = step(9, 10);
    /**
     * The last step runs all eleven statements, ending with ranking_feed_content.
     */
    public static final Migration MIGRATIONS_1011 = step(10, 11);
}
