/*
 * Defines the app's concrete content provider: the list of contract classes, how each table is
 * created with its uniqueness rule and indexes, and the steps that move an older stored database
 * up to the current version. Upgrades first run through the base class's cleanup and column
 * additions, then through the version-threshold blocks here, in the order they are written. Three
 * helper methods rebuild the player, team, competition and ladder tables with uniqueness
 * constraints while keeping their rows. Some upgrade steps also clear cached rows and feed-version
 * keys, and restart sync services.
 */
package com.telrozo.core.provider;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telrozo.core.data.Almanac;
import com.telrozo.core.data.AskTheExpertJson;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.HeadToHeadPlayer;
import com.telrozo.core.data.HeadToHeadTeam;
import com.telrozo.core.data.ImageVersion;
import com.telrozo.core.data.Injury;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Round;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.Stats;
import com.telrozo.core.data.StatsCentral;
import com.telrozo.core.data.StatsFull;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.Venue;
import com.telrozo.core.data.WidgetMatch;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.service.LadderSyncService;
import com.telrozo.core.service.TVGuideSyncService;
import com.tjeannin.provigen.helper.TableBuilder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SMContentProvider extends BaseContentProvider {
    @Override
    public Class[] createContacts() {
        // This list feeds table creation in onCreate and the missing-column pass in the base
        // upgrade; a contract left out here gets neither.
        return new Class[]{
                Competition.Db.class,
                Round.Db.class,
                Match.Db.class,
                Venue.Db.class,
                FeedVersion.Db.class,
                Team.Db.class,
                Player.Db.class,
                PlayerProfile.Db.class,
                PlayerProfileLive.Db.class,
                Ladder.Db.class,
                Stats.Db.class,
                HeadToHeadTeam.Db.class,
                HeadToHeadPlayer.Db.class,
                TVGuide.Db.class,
                SettingsJson.Db.class,
                AskTheExpertJson.Db.class,
                MyTeam.Db.class,
                Injury.Db.class,
                NewsItem.Db.class,
                WidgetMatch.Db.class,
                ImageVersion.Db.class,
                Almanac.Db.class,
                StatsCentral.Db.class,
                StatsFull.Db.class
        };
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Class[] contacts = contractClasses();
        TableBuilder tableBuilder;
        for (Class contract : contacts) {
            // Each contract gets a fresh builder so constraints never carry over from one table to
            // the next.
            tableBuilder = new TableBuilder(contract);

            // Constraints
            if (contract == FeedVersion.Db.class) {
                // With REPLACE, inserting a row whose key already exists deletes the old row and
                // stores the new one. A bulk insert of a fresh copy of a feed therefore acts as an
                // upsert instead of failing.
                tableBuilder.addConstraint("feedKey", "UNIQUE", "REPLACE");
            } else if (contract == Venue.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == Competition.Db.class) {
                tableBuilder.addConstraint("name", "UNIQUE", "REPLACE");
            } else if (contract == Match.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == Player.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == Team.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == PlayerProfile.Db.class) {
                tableBuilder.addConstraint("playerId", "UNIQUE", "REPLACE");
            } else if (contract == Ladder.Db.class) {
                tableBuilder.addConstraint("competitionId", "UNIQUE", "REPLACE");
            } else if (contract == Stats.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == HeadToHeadTeam.Db.class) {
                tableBuilder.addConstraint("teamsId", "UNIQUE", "REPLACE");
            } else if (contract == HeadToHeadPlayer.Db.class) {
                tableBuilder.addConstraint("playersIds", "UNIQUE", "REPLACE");
            } else if (contract == TVGuide.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == SettingsJson.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == AskTheExpertJson.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == MyTeam.Db.class) {
                tableBuilder.addConstraint("teamId", "UNIQUE", "REPLACE");
            } else if (contract == Injury.Db.class) {
                tableBuilder.addConstraint("playerId", "UNIQUE", "REPLACE");
            } else if (contract == NewsItem.Db.class) {
                // Unlike the others, IGNORE keeps the existing news row and silently skips the new
                // one, so a duplicate id neither overwrites nor makes insertOrThrow fail.
                tableBuilder.addConstraint("id", "UNIQUE", "IGNORE");
            } else if (contract == WidgetMatch.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == ImageVersion.Db.class) {
                tableBuilder.addConstraint("imageType", "UNIQUE", "REPLACE");
            } else if (contract == Almanac.Db.class) {
                tableBuilder.addConstraint("teamId", "UNIQUE", "REPLACE");
            } else if (contract == StatsCentral.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            } else if (contract == StatsFull.Db.class) {
                tableBuilder.addConstraint("id", "UNIQUE", "REPLACE");
            }

            // Contracts matched by no branch, such as Round and PlayerProfileLive, are created
            // with no extra constraint.
            tableBuilder.createTable(db);
        }

        // Indexes
        db.execSQL("CREATE INDEX match_a_idx ON match(a);");
        db.execSQL("CREATE INDEX match_h_idx ON match(h);");
        db.execSQL("CREATE INDEX match_compid_idx ON match(competitionId);");
        db.execSQL("CREATE INDEX match_roundid_idx ON match(roundId);");
        db.execSQL("CREATE INDEX match_id_idx ON match(id);");
        db.execSQL("CREATE INDEX player_teamid_idx ON player(teamId);");
        db.execSQL("CREATE INDEX injury_playerid_idx ON injury(playerId);");
        db.execSQL("CREATE INDEX news_teamid_idx ON news(teamId);");
        db.execSQL("CREATE INDEX news_type_idx ON news(type);");
        db.execSQL("CREATE INDEX settings_type_idx ON settings(id);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Thresholds are not in numeric order, and the blocks run top to bottom. For example, an
        // old version of 70 runs the <75, <74, <73 and <72 blocks, while an old version of 3 also
        // reaches the <4, <5 and <7 blocks after the <28 one. A LIKE 'x%' pattern removes every
        // feedKey that starts with that prefix.
        if (oldVersion < 75) {
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            db.delete("feedversion", "feedKey like 'settings%'", null);
            // Passing null as the where clause empties the whole news table, not just matching
            // rows.
            db.delete("news", null, null);
            // Delete news-list (incl. VIDEOS)
            db.delete("feedversion", "feedKey like 'news-list%'", null);
            db.delete("feedversion", "feedKey like 'video%'", null);
        }

        if (oldVersion < 74) {
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            db.delete("feedversion", "feedKey like 'fixture%'", null);
        }

        if (oldVersion < 73) {
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            db.delete("feedversion", "feedKey like 'fixture%'", null);
            db.delete("feedversion", "feedKey like 'settings%'", null);
        }

        if (oldVersion < 72) {
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            db.delete("feedversion", "feedKey like 'fixture%'", null);
        }

        if (oldVersion < 69) {
            db.delete("news", null, null);
            // Delete news-list
            db.delete("feedversion", "feedKey like 'news-list%'", null);
            db.delete("feedversion", "feedKey like 'video%'", null);
        }

        if (oldVersion < 68) {
            db.delete("news", null, null);
            // Delete news-list
            db.delete("feedversion", "feedKey like 'news-list%'", null);
            db.delete("feedversion", "feedKey like 'video%'", null);
        }

        if (oldVersion < 67) {
            // Delete quickscores
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
        }

        if (oldVersion < 66) {
            // Delete quickscores
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            // Delete fixture
            db.delete("feedversion", "feedKey like 'fixture%'", null);
        }

        if (oldVersion < 65) {
            // Clears both the ladder rows and their feed keys together, so neither is left without
            // the other.
            db.delete("ladder",null,null);
            db.delete("feedversion", "feedKey like 'ladder%'", null);
        }

        if (oldVersion < 52) {
            // Pass the Firebase token to Facebook app events
            AppEventsLogger.setPushNotificationsRegistrationId(FirebaseMessaging.getInstance().getToken().getResult());
        }

        if (oldVersion < 37) {
            db.delete("feedversion", "feedKey like 'ladder%'", null);
            db.delete("ladder", null, null);
        }

        if (oldVersion < 34) {
            db.delete("news", null, null);
            // Delete news-list
            db.delete("feedversion", "feedKey like 'news-list%'", null);
        }

        if (oldVersion < 33) {
            // Failures here are logged and swallowed, so the rest of the upgrade still runs.
            try {
                // Add Constraints
                new TableBuilder(StatsFull.Db.class)
                        .addConstraint("id", "UNIQUE", "REPLACE")
                        .createTable(db);
            } catch (Exception e) {
                Timber.e(e, "");
            }
        }

        if (oldVersion < 32) {
            // Remove all profiles
            db.delete("playerprofile", null, null);
            db.delete("playerprofilelive", null, null);
            db.delete("player", null, null);
            // Delete FeedVersion
            db.delete("feedversion", "feedKey like 'player-profile-live%'", null);
            db.delete("feedversion", "feedKey like 'player-profile%'", null);
        }

        if (oldVersion < 31) {
            db.delete("askexpert", null, null);
            // Delete FeedVersion
            db.delete("feedversion", "feedKey like 'asktheexpert%'", null);
        }

        if (oldVersion < 30) {
            // Create StatsCentral table
            new TableBuilder(StatsCentral.Db.class)
                    .addConstraint("id", "UNIQUE", "REPLACE")
                    .createTable(db);
        }

        if (oldVersion < 29) {
            // Delete competition
            db.delete("competition", null, null);
            // Delete rounds
            db.delete("round", null, null);
            // Delete matches
            db.delete("match", null, null);
            // Delete settings and FeedVersion
            db.delete("settings", null, null);
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            db.delete("feedversion", "feedKey like 'fixture%'", null);
            db.delete("feedversion", "feedKey like 'competition%'", null);
            db.delete("feedversion", "feedKey like 'settings%'", null);
        }

        if (oldVersion < 28) {
            // Create Almanac table
            new TableBuilder(Almanac.Db.class)
                    .addConstraint("teamId", "UNIQUE", "REPLACE")
                    .createTable(db);
        }

        if (oldVersion < 4) {
            // Create image version table
            new TableBuilder(ImageVersion.Db.class)
                    .addConstraint("imageType", "UNIQUE", "REPLACE")
                    .createTable(db);
        }

        if (oldVersion < 5) {
            // Restore Player & Team Tables
            fixPlayerTeamConstraints(db);
        }

        if (oldVersion < 7) {
            // Restore Competition & Ladder Tables
            fixCompetitionConstraints(db);
            fixLadderConstraints(db);
        }

        if (oldVersion < 16) {
            // Clear out old data
            db.delete("tvguide", null, null);
            db.delete("headtoheadteam", null, null);
            db.delete("headtoheadplayer", null, null);
            // Removes only the competitions whose id matches this prefix, unlike the table-wide
            // deletes above.
            db.delete("competition", "id like '2013%'", null);
            db.delete("askexpert", null, null);
            db.delete("settings", null, null);
            db.delete("news", null, null);
            db.delete("myteam", null, null);
            // All prefixes are combined with OR into one delete; 'news%' also covers 'news-list'
            // keys.
            db.delete("feedversion",
                    "feedKey like 'competition%'" +
                            " OR " + "feedKey like 'prematch%'" +
                            " OR " + "feedKey like 'livematch%'" +
                            " OR " + "feedKey like 'tvguide%'" +
                            " OR " + "feedKey like 'headtohead-team%'" +
                            " OR " + "feedKey like 'headtohead-player%'" +
                            " OR " + "feedKey like 'competition%'" +
                            " OR " + "feedKey like 'asktheexpert%'" +
                            " OR " + "feedKey like 'settings%'" +
                            " OR " + "feedKey like 'news%'" +
                            " OR " + "feedKey like 'myteam%'", null);

            // Every match keeps its row but loses its attached live and preview JSON, and both
            // attached flags drop to 0.
            ContentValues contentValues = new ContentValues();
            contentValues.put("liveMatchJson", "");
            contentValues.put("previewMatchJson", "");
            contentValues.put("liveDataAttached", 0);
            contentValues.put("previewDataAttached", 0);
            // A null where clause updates every match row.
            db.update("match", contentValues, null, null);

            // ReStart Competition Service
            getContext().startService(new Intent(getContext(), CompetitionSyncService.class));

            // ReStart TVGuide Service
            getContext().startService(new Intent(getContext(), TVGuideSyncService.class));
        }

        if (oldVersion < 17) {
            // Ladder
            db.delete("ladder", null, null);
            db.delete("feedversion", "feedKey like 'ladder%'", null);

            // ReStart Ladder Service
            getContext().startService(new Intent(getContext(), LadderSyncService.class));
        }

        if (oldVersion < 26) {
            // Delete quickscores
            db.delete("feedversion", "feedKey like 'quickscores%'", null);
            // Delete fixture
            db.delete("feedversion", "feedKey like 'fixture%'", null);
        }
    }

    /**
     * Copies the ladder rows into memory, drops and recreates the table with competitionId unique
     * under REPLACE, then reinserts each row, all inside one transaction. Each row is converted
     * through the Ladder model, so only the fields that model carries survive the rebuild.
     */
    public final void fixLadderConstraints(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            List<ContentValues> ladders = new ArrayList<>();
            // Distinct rows grouped by title and read in ascending _id order. On reinsert, a later
            // row with the same competitionId replaces an earlier one: of rows with _id 3 and 7
            // sharing a competitionId, the values from 7 remain.
            Cursor rowLadder = db.query(true, "ladder", null, null, null, "title", null, "_id ASC", null);
            while (rowLadder.moveToNext()) {
                Ladder c = Ladder.parseCursor(rowLadder);
                ladders.add(c.getContentValues());
            }
            // Closed before the drop, so no cursor is still reading the table being replaced.
            rowLadder.close();

            // Drop Ladder Table
            db.execSQL("DROP TABLE IF EXISTS ladder");

            // Add back Ladder
            new TableBuilder(Ladder.Db.class)
                    .addConstraint("competitionId", "UNIQUE", "REPLACE")
                    .createTable(db);

            // Insert Ladders
            for (ContentValues c : ladders) {
                try {
                    // A row that fails to insert is skipped silently, so one bad row does not stop
                    // the others.
                    db.insertOrThrow("ladder", null, c);
                } catch (Exception e) {
                }
            }

            // Commits the drop, the rebuild and the reinserts together.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            // Any earlier exception lands here and is only logged, so the upgrade carries on.
            Timber.e(ex, "Couldn't upgrade database to support Ladder constraints");
        }
    }

    /**
     * Does the same copy, drop, rebuild and reinsert as the ladder method, for competitions, with
     * name unique under REPLACE.
     */
    public final void fixCompetitionConstraints(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            List<ContentValues> competitions = new ArrayList<>();
            // Ordered by ascending _id, so when two competitions share a name, the one read later
            // is the one kept.
            Cursor rowCompetition = db.query(true, "competition", null, null, null, null, null, "_id ASC", null);
            while (rowCompetition.moveToNext()) {
                Competition c = Competition.parseCursor(rowCompetition);
                competitions.add(c.getContentValues());
            }
            rowCompetition.close();

            // Drop Competition Table
            db.execSQL("DROP TABLE IF EXISTS competition");

            // Add back Competition
            new TableBuilder(Competition.Db.class)
                    .addConstraint("name", "UNIQUE", "REPLACE")
                    .createTable(db);

            // Insert Competitions
            for (ContentValues c : competitions) {
                try {
                    db.insertOrThrow("competition", null, c);
                } catch (Exception e) {
                }
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            Timber.e(ex, "Couldn't upgrade database to support Competition constraints");
        }
    }

    /**
     * Rebuilds both the player and team tables in one transaction, giving each an id column that
     * is unique under REPLACE. Both tables are read into memory before either is dropped.
     */
    public final void fixPlayerTeamConstraints(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            List<ContentValues> players = new ArrayList<>();
            // No ordering is given here, so among rows that share an id, which one survives the
            // reinsert depends on the order SQLite returns them.
            Cursor rowPlayer = db.query(true, "player", null, null, null, null, null, null, null);
            while (rowPlayer.moveToNext()) {
                Player p = Player.parseCursor(rowPlayer);
                players.add(p.getContentValues());
            }
            rowPlayer.close();

            List<ContentValues> teams = new ArrayList<>();
            Cursor rowTeam = db.query(true, "team", null, null, null, null, null, null, null);
            while (rowTeam.moveToNext()) {
                Team t = Team.parseCursor(rowTeam);
                teams.add(t.getContentValues());
            }
            rowTeam.close();

            // Drop Player & Team tables
            db.execSQL("DROP TABLE IF EXISTS player");
            db.execSQL("DROP TABLE IF EXISTS team");

            // Add back Player & Team
            new TableBuilder(Player.Db.class)
                    .addConstraint("id", "UNIQUE", "REPLACE")
                    .createTable(db);
            new TableBuilder(Team.Db.class)
                    .addConstraint("id", "UNIQUE", "REPLACE")
                    .createTable(db);

            // Insert Players
            for (ContentValues p : players) {
                try {
                    // Players go back in before teams; each insert failure is ignored on its own.
                    db.insertOrThrow("player", null, p);
                } catch (Exception e) {
                }
            }

            // Insert Teams
            for (ContentValues t : teams) {
                try {
                    db.insertOrThrow("team", null, t);
                } catch (Exception e) {
                }
            }

            // Commits both tables' rebuilds together.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            Timber.e(ex, "Couldn't upgrade database to support Player/Team constraints");
        }
    }
}
