/*
 * Stores and reads app-wide user choices, counters, flags and cached server data in one private
 * SharedPreferences file, whose name comes from a string resource. Most setters get that file
 * through getSharedPreferences, write one key through an editor, and save with apply() on API 9
 * and above or commit() below it. Each getter reads the same key with a fixed default. Lists, sets
 * and maps are stored as numbered keys, as string sets, or as JSON text made by LoganSquare or
 * Gson, and the matching getter parses them back. The class has no fields, so every call reads or
 * writes the preferences file itself.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.ui.tips.UserSelectionTip;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Global Settings Manager
 */
public class SettingsManager {

    /**
     * Returns null when ctx is null. Only setCompetitionId, setPollItem and
     * getChannelSubscriptions check for a missing context or file before using it, so the other
     * methods need a non-null context.
     */
    public static SharedPreferences getSharedPreferences(final Context ctx) {
        if (ctx == null) {
            return null;
        }
        // Every key in this class lives in this single file, opened with MODE_PRIVATE. Readers and
        // writers must resolve the same resource name, or values written earlier will not be
        // found.
        return ctx.getSharedPreferences(ctx.getString(nba.live.R.string.preferences_key), Context.MODE_PRIVATE);
    }

    /**
     * Kept under its own key, separate from competition_id, so it has no timestamp and no 24-hour
     * expiry.
     */
    public static void setLadderIndexCompetitionId(Context context, String ladderIndexCompetitionId) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // apply() exists only from API 9. It updates the in-memory values at once and writes to
        // disk in the background, while commit() writes synchronously on the calling thread. The
        // same split recurs in the setters below.
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("ladder_index_competition_id", ladderIndexCompetitionId).apply();
        } else {
            sharedPreferences.edit().putString("ladder_index_competition_id", ladderIndexCompetitionId).commit();
        }
    }

    /**
     * Returns null when nothing has been stored.
     */
    public static String getLadderIndexCompetitionId(Context ctx) {
        return getSharedPreferences(ctx).getString("ladder_index_competition_id", null);
    }

    /**
     * Returns without writing when there is no context, because getSharedPreferences returns null
     * then.
     */
    public static void setCompetitionId(Context ctx, String competitionId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (sharedPreferences == null) {
            return;
        }

        // updating timestamp also
        setCompetitionIdTimestamp(ctx, System.currentTimeMillis());

        // The timestamp above is saved through its own editor before this one, so the two keys go
        // out in separate writes. getCompetitionId needs both keys to return the id.
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("competition_id", competitionId).apply();
        } else {
            sharedPreferences.edit().putString("competition_id", competitionId).commit();
        }
    }

    /**
     * The saved id stays valid for 86400000 ms (24 × 60 × 60 × 1000) after the last
     * setCompetitionId call. Saved at T and read at T + 23 h, it returns the stored id; read at T
     * + 25 h, it returns null. If nothing was ever saved, the timestamp reads 0, the difference is
     * the whole current epoch time, and the result is null.
     */
    public static String getCompetitionId(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);

        // If competition was saved more than 24 hours ago, revert to default
        if (System.currentTimeMillis() - getCompetitionIdTimestamp(ctx) < 86400000L) {
            return sharedPreferences.getString("competition_id", null);
        }
        return null;
    }

    /**
     * Called by setCompetitionId. Calling it directly moves the start of the 24-hour window
     * without changing the stored id.
     */
    public static void setCompetitionIdTimestamp(Context ctx, long timeStamp) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putLong("competition_id_timestamp", timeStamp).apply();
        } else {
            sharedPreferences.edit().putLong("competition_id_timestamp", timeStamp).commit();
        }
    }

    /**
     * Returns 0 when never set, which makes getCompetitionId treat the id as expired.
     */
    public static long getCompetitionIdTimestamp(Context ctx) {
        return getSharedPreferences(ctx).getLong("competition_id_timestamp", 0);
    }

    public static void setMyTeamId(Context ctx, String teamId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("MyTeam", teamId).apply();
        } else {
            sharedPreferences.edit().putString("MyTeam", teamId).commit();
        }
    }

    /**
     * Reads MyTeam as a string. SharedPreferences throws ClassCastException when the value stored
     * under that key has another type, which sends control to the catch branch. A missing key
     * returns null without throwing.
     */
    public static String getMyTeamId(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        String teamId;
        try {
            teamId = sharedPreferences.getString("MyTeam", null);
        } catch (Exception e) {
            // value stored as an int: read it and save it back as a string
            teamId = String.valueOf(sharedPreferences.getInt("MyTeam", 0));
            // Writing the value back as a string means later calls succeed in the try branch. A
            // stored int 12 comes back as "12" now and on every later read.
            setMyTeamId(ctx, teamId);
        }
        return teamId;
    }

    /**
     * Stored as an int under ladder_index. getLadderIndex returns 0 when nothing was stored.
     */
    public static void setLadderIndex(Context ctx, int ladderIndex) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("ladder_index", ladderIndex).apply();
        } else {
            sharedPreferences.edit().putInt("ladder_index", ladderIndex).commit();
        }
    }

    public static int getLadderIndex(Context ctx) {
        return getSharedPreferences(ctx).getInt("ladder_index", 0);
    }

    /**
     * Stored as an int under ladder_sort_index, separate from ladder_index. It reads back as 0
     * when absent.
     */
    public static void setLadderSortIndex(Context ctx, int sortIndex) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("ladder_sort_index", sortIndex).apply();
        } else {
            sharedPreferences.edit().putInt("ladder_sort_index", sortIndex).commit();
        }
    }

    public static int getLadderSortIndex(Context ctx) {
        return getSharedPreferences(ctx).getInt("ladder_sort_index", 0);
    }

    /**
     * Head-to-head choices use four independent keys: team1, team2, player1 and player2. Each
     * reads null until set, and setting one does not clear the others.
     */
    public static void setHeadToHeadTeam1(Context ctx, String teamId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("team1", teamId).apply();
        } else {
            sharedPreferences.edit().putString("team1", teamId).commit();
        }
    }

    public static String getHeadToHeadTeam1(Context ctx) {
        return getSharedPreferences(ctx).getString("team1", null);
    }

    public static void setHeadToHeadTeam2(Context ctx, String teamId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("team2", teamId).apply();
        } else {
            sharedPreferences.edit().putString("team2", teamId).commit();
        }
    }

    public static String getHeadToHeadTeam2(Context ctx) {
        return getSharedPreferences(ctx).getString("team2", null);
    }

    /**
     * The parameter named teamId is stored under player1, and getHeadToHeadPlayer1 reads that key
     * back.
     */
    public static void setHeadToHeadPlayer1(Context ctx, String teamId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("player1", teamId).apply();
        } else {
            sharedPreferences.edit().putString("player1", teamId).commit();
        }
    }

    public static String getHeadToHeadPlayer1(Context ctx) {
        return getSharedPreferences(ctx).getString("player1", null);
    }

    public static void setHeadToHeadPlayer2(Context ctx, String teamId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("player2", teamId).apply();
        } else {
            sharedPreferences.edit().putString("player2", teamId).commit();
        }
    }

    public static String getHeadToHeadPlayer2(Context ctx) {
        return getSharedPreferences(ctx).getString("player2", null);
    }

    /**
     * The values under Region and tv_gerion_name are written by separate calls, and this class
     * does not keep them in step.
     */
    public static void setTVRegion(Context ctx, String channelRegion) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("Region", channelRegion).apply();
        } else {
            sharedPreferences.edit().putString("Region", channelRegion).commit();
        }
    }

    public static String getTVRegion(Context ctx) {
        return getSharedPreferences(ctx).getString("Region", null);
    }

    public static void setTVRegionName(Context ctx, String regionName) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            // The key keeps this exact spelling. Renaming it would leave values saved under the
            // old name unread.
            sharedPreferences.edit().putString("tv_gerion_name", regionName).apply();
        } else {
            sharedPreferences.edit().putString("tv_gerion_name", regionName).commit();
        }
    }

    public static String getTVRegionName(Context ctx) {
        return getSharedPreferences(ctx).getString("tv_gerion_name", null);
    }

    public static void setUseOfficialLogos(Context context, boolean enabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("use_official_logos", enabled).apply();
        } else {
            sharedPreferences.edit().putBoolean("use_official_logos", enabled).commit();
        }
    }

    /**
     * The default comes from the resource bool use_official_team_logo_default, so a build can
     * change the default while a stored choice still wins. It needs a non-null ctx for both the
     * preferences and getResources().
     */
    public static boolean isUseOfficialLogos(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("use_official_logos", ctx.getResources().getBoolean(nba.live.R.bool.use_official_team_logo_default));
    }

    public static void setLiveRefreshPeriod(Context ctx, int liveRefreshPeriod) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("live_refresh_period", liveRefreshPeriod).apply();
        } else {
            sharedPreferences.edit().putInt("live_refresh_period", liveRefreshPeriod).commit();
        }
    }

    public static int getLiveRefreshPeriod(Context ctx) {
        // Returns 60 when nothing has been stored.
        return getSharedPreferences(ctx).getInt("live_refresh_period", 60);
    }

    public static void setQuickScoreRefreshPeriod(Context ctx, int quickscoreRefreshPeriod) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("quickscore_refresh_period", quickscoreRefreshPeriod).apply();
        } else {
            sharedPreferences.edit().putInt("quickscore_refresh_period", quickscoreRefreshPeriod).commit();
        }
    }

    public static int getQuickScoreRefreshPeriod(Context ctx) {
        // Kept apart from live_refresh_period, with the same default of 60 when absent.
        return getSharedPreferences(ctx).getInt("quickscore_refresh_period", 60);
    }

    public static void setHomeActivityId(Context ctx, String homeActivityId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("HomeActivityIdentifier", homeActivityId).apply();
        } else {
            sharedPreferences.edit().putString("HomeActivityIdentifier", homeActivityId).commit();
        }
    }

    public static String getHomeActivityId(Context ctx) {
        // Falls back to "news" rather than null. Storing null through putString removes the key,
        // so the result is "news" whenever no id is stored.
        return getSharedPreferences(ctx).getString("HomeActivityIdentifier", "news");
    }

    public static void setDefaultCompetitionId(Context ctx, String competitionId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("default_competition_id", competitionId).apply();
        } else {
            sharedPreferences.edit().putString("default_competition_id", competitionId).commit();
        }
    }

    public static String getDefaultCompetitionId(Context ctx) {
        // Unlike getCompetitionId, this value has no timestamp and never expires. It reads null
        // until set.
        return getSharedPreferences(ctx).getString("default_competition_id", null);
    }

    /**
     * Rebuilds the list from the count key Channels and the per-index keys Channel0, Channel1 and
     * so on. It returns null only for a null context. A missing count gives an empty list, and a
     * missing index key reads as "".
     */
    public static ArrayList<String> getChannelSubscriptions(Context ctx) {

        if (ctx == null) {
            return null;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        int numChannels = sharedPreferences.getInt("Channels", 0);
        ArrayList<String> channels = new ArrayList<>();
        for (int idx = 0; idx < numChannels; idx++) {
            channels.add(sharedPreferences.getString("Channel" + idx, ""));
        }
        return channels;
    }

    /**
     * Writes the count and every id, in list order, through one editor, so a single save stores
     * them together. For example, ["a","b"] gives Channels=2, Channel0="a" and Channel1="b".
     * Saving a shorter list leaves higher Channel<n> keys stored, but the new count stops reads
     * before them.
     */
    public static void setChannelSubscriptions(Context ctx, ArrayList<String> channelIds) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt("Channels", channelIds.size());
        int idx = 0;
        for (String channelId : channelIds) {
            editor.putString("Channel" + idx, channelId);
            idx++;
        }
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * The count comes from the values stored now, before this editor's removals take effect. The
     * count key and the Channel<n> keys covered by that count are removed.
     */
    public static void clearChannelSubscriptions(Context ctx) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        int numChannels = getChannelSubscriptions(ctx).size();
        for (int idx = 0; idx < numChannels; idx++) {
            editor.remove("Channel" + idx);
        }
        // With Channels removed, getChannelSubscriptions reads a count of 0 and returns an empty
        // list.
        editor.remove("Channels");
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Stores one int per widget, with the widget id appended to the key: widget 7 uses
     * widget_score_match_id7. getWidgetItemIndex returns 0 when that widget has no entry.
     */
    public static void setWidgetItemIndex(Context ctx, int widgetId, int matchId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("widget_score_match_id" + widgetId, matchId).apply();
        } else {
            sharedPreferences.edit().putInt("widget_score_match_id" + widgetId, matchId).commit();
        }
    }

    public static int getWidgetItemIndex(Context ctx, int widgetId) {
        return getSharedPreferences(ctx).getInt("widget_score_match_id" + widgetId, 0);
    }

    /**
     * Removes only the entry for this widget id, so other widgets' keys are untouched and the key
     * does not remain after the widget is gone.
     */
    public static void removeWidgetItemIndex(Context ctx, int widgetId) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().remove("widget_score_match_id" + widgetId).apply();
        } else {
            sharedPreferences.edit().remove("widget_score_match_id" + widgetId).commit();
        }
    }

    /**
     * Stored as a plain string under image_splash. getSplashImage returns null until set.
     */
    public static void setSplashImage(Context ctx, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("image_splash", value).apply();
        } else {
            sharedPreferences.edit().putString("image_splash", value).commit();
        }
    }

    public static String getSplashImage(Context ctx) {
        return getSharedPreferences(ctx).getString("image_splash", null);
    }

    /**
     * Stored under image_sponsor_lineups, which is a different key from the sponsor_lineups_light
     * used by setSponsorLineupsImageLight. The two values are kept separately.
     */
    public static void setSponsorLineupsImage(Context ctx, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("image_sponsor_lineups", value).apply();
        } else {
            sharedPreferences.edit().putString("image_sponsor_lineups", value).commit();
        }
    }

    public static void setSponsorWormImage(Context ctx, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("image_sponsor_worm", value).apply();
        } else {
            sharedPreferences.edit().putString("image_sponsor_worm", value).commit();
        }
    }

    public static String getSponsorWormImage(Context ctx) {
        return getSharedPreferences(ctx).getString("image_sponsor_worm", null);
    }

    public static void setSponsorLineupsImageLight(Context ctx, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("sponsor_lineups_light", value).apply();
        } else {
            sharedPreferences.edit().putString("sponsor_lineups_light", value).commit();
        }
    }

    public static String getSponsorLineupsImageLight(Context ctx) {
        return getSharedPreferences(ctx).getString("sponsor_lineups_light", null);
    }

    /**
     * Stores the whole list as one LoganSquare JSON string. If Utils.isEmpty rejects the list, the
     * method returns early and the previously stored JSON stays in place. Nothing in this method
     * clears the key.
     */
    public static void setRemoteTabNavigationItems(Context context, List<SettingsResponse.RemoteTabNavigationItem> remoteTabNavigationItems) {
        if (Utils.isEmpty(remoteTabNavigationItems)) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);

        try {
            String json = LoganSquare.serialize(remoteTabNavigationItems);

            if (Build.VERSION.SDK_INT >= 9) {
                sharedPreferences.edit().putString("remote_items_json", json).apply();
            } else {
                sharedPreferences.edit().putString("remote_items_json", json).commit();
            }
        } catch (IOException e) {
            // When serialization fails, the error is logged and the earlier stored JSON is left
            // unchanged.
            Timber.e(e, "Can't serialize");
        }
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty, or when parsing or
     * filtering throws. Otherwise it returns a new list holding only the items whose restrictions
     * pass Utils.checkIsRegionAllowed, which may be empty. Filtering runs on every read, so a
     * change in the region check applies without saving again.
     */
    public static List<SettingsResponse.RemoteTabNavigationItem> getRemoteTabNavigationItems(Context context) {

        SharedPreferences sharedPreferences = getSharedPreferences(context);

        String remoteTabNavigationItemsJson = sharedPreferences.getString("remote_items_json", null);

        if (TextUtils.isEmpty(remoteTabNavigationItemsJson)) {
            return null;
        }

        try {

            List<SettingsResponse.RemoteTabNavigationItem> items = new ArrayList<>();

            List<SettingsResponse.RemoteTabNavigationItem> all = LoganSquare.parseList(remoteTabNavigationItemsJson, SettingsResponse.RemoteTabNavigationItem.class);

            for (SettingsResponse.RemoteTabNavigationItem each : all) {
                if (Utils.checkIsRegionAllowed(each.getRestrictions())) {
                    items.add(each);
                }
            }

            return items;

        } catch (Exception e) {

            Timber.e(e);

            return null;
        }

    }

    /**
     * Stored under is_fixture_first_load. isFixtureInitialLoaded returns false until a value is
     * written.
     */
    public static void setFixtureInitialLoaded(Context context, boolean isFirstLoad) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("is_fixture_first_load", isFirstLoad).apply();
        } else {
            sharedPreferences.edit().putBoolean("is_fixture_first_load", isFirstLoad).commit();
        }
    }

    public static boolean isFixtureInitialLoaded(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("is_fixture_first_load", false);
    }

    /**
     * Written to the same persistent file as everything else, so the flag survives process
     * restarts until a caller writes it again.
     */
    public static void setFixtureShownSnackbarInSession(Context context, boolean isShown) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("fixture_snackbar_shown", isShown).apply();
        } else {
            sharedPreferences.edit().putBoolean("fixture_snackbar_shown", isShown).commit();
        }
    }

    /**
     * The fixture notification competition id, title and subtitle are three separate keys, each
     * null until set and written by its own call.
     */
    public static void setFixtureNotificationCompetitionId(Context context, String competitionId) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("fixture_notification_competition_id", competitionId).apply();
        } else {
            sharedPreferences.edit().putString("fixture_notification_competition_id", competitionId).commit();
        }
    }

    public static String getFixtureNotificationCompetitionId(Context ctx) {
        return getSharedPreferences(ctx).getString("fixture_notification_competition_id", null);
    }

    public static void setFixtureNotificationTitle(Context context, String title) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("fixture_notification_title", title).apply();
        } else {
            sharedPreferences.edit().putString("fixture_notification_title", title).commit();
        }
    }

    public static String getFixtureNotificationTitle(Context ctx) {
        return getSharedPreferences(ctx).getString("fixture_notification_title", null);
    }

    public static void setFixtureNotificationSubTitle(Context context, String subTitle) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("fixture_notification_subtitle", subTitle).apply();
        } else {
            sharedPreferences.edit().putString("fixture_notification_subtitle", subTitle).commit();
        }
    }

    public static String getFixtureNotificationSubTitle(Context ctx) {
        return getSharedPreferences(ctx).getString("fixture_notification_subtitle", null);
    }

    /**
     * Stores a new ArraySet copy, so the saved value is a separate set from the caller's and later
     * changes to sourceSet do not reach it.
     */
    public static void setOneStreamSourceSet(Context ctx, Set<String> sourceSet) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("one_stream_source_set", new ArraySet<>(sourceSet)).apply();
        } else {
            sharedPreferences.edit().putStringSet("one_stream_source_set", new ArraySet<>(sourceSet)).commit();
        }
    }

    /**
     * Returns a fresh copy, because the set held by SharedPreferences must not be modified.
     * Callers may change the copy freely. When nothing is stored, the result is an empty set.
     */
    public static Set<String> getOneStreamSourceSet(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("one_stream_source_set", new ArraySet<String>()));
    }

    /**
     * Only ever writes true. No method in this class sets is_first_run_done_ back to false.
     */
    public static void setFirstRunDone(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("is_first_run_done_", true).apply();
        } else {
            sharedPreferences.edit().putBoolean("is_first_run_done_", true).commit();
        }
    }

    public static boolean isFirstRunDone(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("is_first_run_done_", false);
    }

    /**
     * Only ever writes true to is_first_tips_done_, which reads false until then.
     */
    public static void setFirstTipsDone(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("is_first_tips_done_", true).apply();
        } else {
            sharedPreferences.edit().putBoolean("is_first_tips_done_", true).commit();
        }
    }

    public static boolean isFirstTipsDone(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("is_first_tips_done_", false);
    }

    /**
     * Only ever writes true. isMatchPlayerStatsSettingsMsgShown reads false until this has been
     * called once.
     */
    public static void setMatchPlayerStatsSettingsMsgShown(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("match_player_stats_msg_shown", true).apply();
        } else {
            sharedPreferences.edit().putBoolean("match_player_stats_msg_shown", true).commit();
        }
    }

    public static boolean isMatchPlayerStatsSettingsMsgShown(Context ctx) {
        return getSharedPreferences(ctx).getBoolean("match_player_stats_msg_shown", false);
    }

    /**
     * Loads a copy of the set, adds or removes matchID, and writes the whole set back. add and
     * remove are legal only because getMatchSubscribed returns a mutable copy. Adding an id that
     * is already present, or removing one that is absent, leaves the contents unchanged but still
     * rewrites the key.
     */
    public static void updateMatchSubscribed(Context ctx, String matchID, boolean isSubscibe) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        Set<String> matchSubscribedSet = getMatchSubscribed(ctx);
        if (isSubscibe) {
            matchSubscribedSet.add(matchID);
        } else {
            matchSubscribedSet.remove(matchID);
        }
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("match_subscibed_set", new ArraySet<>(matchSubscribedSet)).apply();
        } else {
            sharedPreferences.edit().putStringSet("match_subscibed_set", new ArraySet<>(matchSubscribedSet)).commit();
        }
    }

    public static Set<String> getMatchSubscribed(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("match_subscibed_set", new ArraySet<String>()));
    }

    /**
     * Replaces the whole stored set with a copy of picked, so any id not in picked is dropped from
     * favorite_teams.
     */
    public static void setFavoriteTeams(Context ctx, Set picked) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        sharedPreferences.edit().remove("favorite_teams");
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("favorite_teams", new ArraySet<>(picked)).apply();
        } else {
            sharedPreferences.edit().putStringSet("favorite_teams", new ArraySet<>(picked)).commit();
        }
    }

    /**
     * Returns a copy that is safe to change, or an empty set when nothing is stored.
     */
    public static Set getFavoriteTeams(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("favorite_teams", new ArraySet<String>()));
    }

    /**
     * Replaces the whole stored favorite_players set with a copy of picked.
     */
    public static void setFavoritePlayers(Context ctx, Set picked) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("favorite_players", new ArraySet<>(picked)).apply();
        } else {
            sharedPreferences.edit().putStringSet("favorite_players", new ArraySet<>(picked)).commit();
        }
    }

    public static Set getFavoritePlayers(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("favorite_players", new ArraySet<String>()));
    }

    /**
     * Follows the same pattern as setRemoteTabNavigationItems, under match_player_stats_json.
     * Empty input returns early and keeps the previous JSON.
     */
    public static void setMatchPlayerStatColumns(Context context, List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> remoteMatchPlayerStatColumns) {
        if (Utils.isEmpty(remoteMatchPlayerStatColumns)) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);

        try {
            String json = LoganSquare.serialize(remoteMatchPlayerStatColumns);

            if (Build.VERSION.SDK_INT >= 9) {
                sharedPreferences.edit().putString("match_player_stats_json", json).apply();
            } else {
                sharedPreferences.edit().putString("match_player_stats_json", json).commit();
            }
        } catch (IOException e) {
            Timber.e(e, "Can't serialize");
        }
    }

    /**
     * Returns the parsed list, or null when the key is absent, the text is empty, or parsing
     * fails. Unlike the tab-item getter, it applies no region filter and catches only IOException,
     * so other exceptions reach the caller.
     */
    public static List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> getMatchPlayerStatColumns(Context context) {

        SharedPreferences sharedPreferences = getSharedPreferences(context);

        String remoteTabNavigationItemsJson = sharedPreferences.getString("match_player_stats_json", null);

        if (TextUtils.isEmpty(remoteTabNavigationItemsJson)) {
            return null;
        }

        try {
            return LoganSquare.parseList(remoteTabNavigationItemsJson, LiveMatchOld.LiveMatchLineUpsStatsTableColumn.class);
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * A separate key from bottom_video_message, so the two seen flags change independently. Each
     * reads false until set.
     */
    public static void setBottomMessageSeen(Context context, boolean isSeen) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("bottom_message_seen", isSeen).apply();
        } else {
            sharedPreferences.edit().putBoolean("bottom_message_seen", isSeen).commit();
        }
    }

    public static boolean isBottomMessageSeen(Context context) {
        return getSharedPreferences(context).getBoolean("bottom_message_seen", false);
    }

    public static void setVideoBottomMessageSeen(Context context, boolean isSeen) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("bottom_video_message", isSeen).apply();
        } else {
            sharedPreferences.edit().putBoolean("bottom_video_message", isSeen).commit();
        }
    }

    public static boolean isVideoBottomMessageSeen(Context context) {
        return getSharedPreferences(context).getBoolean("bottom_video_message", false);
    }

    /**
     * Stored as a plain string under sockets_type. getSocketsType returns null until set.
     */
    public static void setSocketsType(Context context, String type) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("sockets_type", type).apply();
        } else {
            sharedPreferences.edit().putString("sockets_type", type).commit();
        }
    }

    public static String getSocketsType(Context ctx) {
        return getSharedPreferences(ctx).getString("sockets_type", null);
    }

    /**
     * Stored under matchUpdateEventTriggersFeedRefresh. The getter returns false when nothing was
     * written.
     */
    public static void setMatchUpdateEventTriggersFeedRefresh(Context context, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putBoolean("matchUpdateEventTriggersFeedRefresh", value).apply();
        } else {
            sharedPreferences.edit().putBoolean("matchUpdateEventTriggersFeedRefresh", value).commit();
        }
    }

    public static boolean isMatchUpdateEventTriggersFeedRefresh(Context context) {
        return getSharedPreferences(context).getBoolean("matchUpdateEventTriggersFeedRefresh", false);
    }

    /**
     * Adds the prompt id as a decimal string (5 becomes "5") to a copy of the finished set and
     * rewrites it. The pending set is not touched, so removePromptPending must be called
     * separately if the id should leave it.
     */
    public static void setPromptFinished(Context ctx, int promptID) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        Set finishedSet = getFinishedPrompt(ctx);
        finishedSet.add(String.valueOf(promptID));

        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("prompt_finished", new ArraySet<>(finishedSet)).apply();
        } else {
            sharedPreferences.edit().putStringSet("prompt_finished", new ArraySet<>(finishedSet)).commit();
        }
    }

    /**
     * Returns a mutable copy of prompt_pending, or an empty set when none is stored.
     */
    public static Set getPendingPrompt(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("prompt_pending", new ArraySet()));
    }

    /**
     * Adds the id as a decimal string. A duplicate leaves the set unchanged, although the set is
     * still rewritten.
     */
    public static void setPromptPending(Context ctx, int promptID) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        Set pendingSet = getPendingPrompt(ctx);
        pendingSet.add(String.valueOf(promptID));

        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("prompt_pending", new ArraySet<>(pendingSet)).apply();
        } else {
            sharedPreferences.edit().putStringSet("prompt_pending", new ArraySet<>(pendingSet)).commit();
        }
    }

    /**
     * Removing an id that is not present leaves the set unchanged, though it is still written
     * back.
     */
    public static void removePromptPending(Context ctx, int promptID) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);

        Set pendingSet = getPendingPrompt(ctx);

        pendingSet.remove(String.valueOf(promptID));

        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putStringSet("prompt_pending", new ArraySet<>(pendingSet)).apply();
        } else {
            sharedPreferences.edit().putStringSet("prompt_pending", new ArraySet<>(pendingSet)).commit();
        }
    }

    public static Set getFinishedPrompt(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        return new ArraySet<>(sharedPreferences.getStringSet("prompt_finished", new ArraySet()));
    }

    /**
     * Keeps one counter per prompt, under prompt_id followed by the id: prompt 5 uses prompt_id5.
     * The counter reads 0 until it is first incremented.
     */
    public static int getPromptCount(Context ctx, int promptID) {
        return getSharedPreferences(ctx).getInt("prompt_id" + promptID, 0);
    }

    /**
     * Reads the current count, adds one and writes it back, so the first call stores 1 and the
     * third stores 3.
     */
    public static void incrementPromptCount(Context ctx, int promptID) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        int count = getPromptCount(ctx, promptID);
        count++;
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("prompt_id" + promptID, count).apply();
        } else {
            sharedPreferences.edit().putInt("prompt_id" + promptID, count).commit();
        }
    }

    public static int getReviewRunCount(Context ctx) {
        return getSharedPreferences(ctx).getInt("review_run_count", 0);
    }

    /**
     * Stores pReviewRunCount exactly as given rather than adding to the saved value. The caller
     * passes the new total, for example getReviewRunCount(ctx) + 1.
     */
    public static void incrementReviewRunCount(Context ctx, int pReviewRunCount) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("review_run_count", pReviewRunCount).apply();
        } else {
            sharedPreferences.edit().putInt("review_run_count", pReviewRunCount).commit();
        }
    }

    /**
     * Returns 0 when no next review time has been stored.
     */
    public static long getNextReviewDateTime(Context pContext) {
        return getSharedPreferences(pContext).getLong("next_review_timestamp", 0);
    }

    public static void setNextReviewDateTime(final Context pContext, long pNextReviewDateTime) {
        SharedPreferences sharedPreferences = getSharedPreferences(pContext);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putLong("next_review_timestamp", pNextReviewDateTime).apply();
        } else {
            sharedPreferences.edit().putLong("next_review_timestamp", pNextReviewDateTime).commit();
        }
    }

    /**
     * Returns 0 when no threshold has been stored.
     */
    public static long getNextReviewThreshold(Context pContext) {
        return getSharedPreferences(pContext).getLong("next_review_threshold", 0);
    }

    public static void setNextReviewThreshold(Context pContext, long pNextReviewThreshold) {
        SharedPreferences sharedPreferences = getSharedPreferences(pContext);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putLong("next_review_threshold", pNextReviewThreshold).apply();
        } else {
            sharedPreferences.edit().putLong("next_review_threshold", pNextReviewThreshold).commit();
        }
    }

    /**
     * Returns 0 when no version code has been saved.
     */
    public static int getVersionCodeBeforeUpdate(Context pContext) {
        return getSharedPreferences(pContext).getInt("version_code", 0);
    }

    public static void setVersionCodeBeforeUpdate(final Context pContext, int pVersionCode) {
        SharedPreferences sharedPreferences = getSharedPreferences(pContext);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("version_code", pVersionCode).apply();
        } else {
            sharedPreferences.edit().putInt("version_code", pVersionCode).commit();
        }
    }

    /**
     * Always uses commit(), so the write completes on the calling thread before the method
     * returns, unlike the apply() path used elsewhere.
     */
    public static void setNewsSyncInterval(Context pContext, long pRefreshInterval) {
        getSharedPreferences(pContext).edit().putLong("news_feed_refresh", pRefreshInterval).commit();
    }

    public static long getNewsSyncInterval(Context pContext) {
        return getSharedPreferences(pContext).getLong("news_feed_refresh", 0);
    }

    /**
     * Gson turns the map into JSON object text. A null map is saved as the text "null", which
     * reads back as null.
     */
    public static void setCurrentRoundsFromQuickScore(Context context, Map<String, String> currentRounds) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String json = new Gson().toJson(currentRounds);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("current_round_index", json).apply();
        } else {
            sharedPreferences.edit().putString("current_round_index", json).commit();
        }
    }

    /**
     * The "" default makes Gson return null when nothing is stored, so callers must handle null as
     * well as a map. The anonymous TypeToken subclass keeps the generic Map<String, String> type,
     * so Gson builds string keys and values.
     */
    public static Map<String, String> getCurrentRoundsFromQuickScore(Context ctx) {
        String json = getSharedPreferences(ctx).getString("current_round_index", "");
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public static void setPollIds(Context context, List<String> fanPollIds) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The list is saved as JSON array text under fan_poll_id. For example, ["a","b"] becomes
        // ["a","b"] in JSON.
        String json = new Gson().toJson(fanPollIds);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("fan_poll_id", json).apply();
        } else {
            sharedPreferences.edit().putString("fan_poll_id", json).commit();
        }
    }

    /**
     * Returns null when nothing has been stored, because Gson parses the "" default as null.
     * Otherwise it returns a list of strings rebuilt through the TypeToken type.
     */
    public static List<String> getPollIds(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String json = sharedPreferences.getString("fan_poll_id", "");
        Type type = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Returns without writing when getSharedPreferences gives null for a missing context.
     */
    public static void setPollItem(Context ctx, String tag) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        if (sharedPreferences == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("fan_poll_item", tag).apply();
        } else {
            sharedPreferences.edit().putString("fan_poll_item", tag).commit();
        }
    }

    public static String getPollItem(Context ctx) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);

        return sharedPreferences.getString("fan_poll_item", null);
    }


    /**
     * Stores the count exactly as given. Incrementing is left to the caller, and the value reads 0
     * when absent.
     */
    public static void setInterstitialViewCounter(Context context,int count) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("interstitial_view_counter", count).apply();
        } else {
            sharedPreferences.edit().putInt("interstitial_view_counter", count).commit();
        }
    }

    public static int getInterstitialViewCounter(Context ctx) {
        return getSharedPreferences(ctx).getInt("interstitial_view_counter", 0);
    }

    /**
     * Writes the date under news_article_view_date, and getPromptViewDate reads that same key. The
     * date is an opaque string that is neither parsed nor compared here.
     */
    public static void setPromptViewDate(Context context,String date) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("news_article_view_date", date).apply();
        } else {
            sharedPreferences.edit().putString("news_article_view_date", date).commit();
        }
    }

    public static String getPromptViewDate(Context ctx) {
        return getSharedPreferences(ctx).getString("news_article_view_date", null);
    }


    /**
     * Stores the count exactly as given under news_article_counter. It reads 0 when absent.
     */
    public static void setNewsArticleCounter(Context context,int count) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putInt("news_article_counter", count).apply();
        } else {
            sharedPreferences.edit().putInt("news_article_counter", count).commit();
        }
    }

    public static int getNewsArticleCounter(Context ctx) {
        return getSharedPreferences(ctx).getInt("news_article_counter", 0);
    }


    /**
     * Writes under prompt_view_date, which getNewsPromptViewDate reads back. This key is distinct
     * from the one used by setPromptViewDate.
     */
    public static void setNewsPromptViewDate(Context context,String date) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("prompt_view_date", date).apply();
        } else {
            sharedPreferences.edit().putString("prompt_view_date", date).commit();
        }
    }

    public static String getNewsPromptViewDate(Context ctx) {
        return getSharedPreferences(ctx).getString("prompt_view_date", null);
    }


    /**
     * Stored as a plain string under state. getState returns null until set.
     */
    public static void setState(Context context,String state) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("state", state).apply();
        } else {
            sharedPreferences.edit().putString("state", state).commit();
        }
    }

    public static String getState(Context ctx) {
        return getSharedPreferences(ctx).getString("state", null);
    }

    /**
     * Gson serializes each UserSelection from its fields. getUserTipSelection can rebuild the
     * objects only while those fields still match the stored JSON.
     */
    public static void setUserTipSelection(Context ctx, HashMap<String, UserSelectionTip.UserSelection> userSelection) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        String json = new Gson().toJson(userSelection);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("tips_user_selection", json).apply();
        } else {
            sharedPreferences.edit().putString("tips_user_selection", json).commit();
        }
    }

    /**
     * Returns null when nothing is stored. The TypeToken gives Gson the full HashMap<String,
     * UserSelectionTip.UserSelection> type, so the values come back as UserSelection objects
     * rather than generic maps.
     */
    public static HashMap<String, UserSelectionTip.UserSelection> getUserTipSelection(Context ctx) {
        String json = getSharedPreferences(ctx).getString("tips_user_selection", "");
        Type type = new TypeToken<HashMap<String, UserSelectionTip.UserSelection>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public static void setUserTipCount(Context ctx, HashMap<String, Integer> userTipCount) {
        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        String json = new Gson().toJson(userTipCount);
        if (Build.VERSION.SDK_INT >= 9) {
            sharedPreferences.edit().putString("tips_user_selection_count", json).apply();
        } else {
            sharedPreferences.edit().putString("tips_user_selection_count", json).commit();
        }
    }

    /**
     * The typed TypeToken makes Gson produce Integer values. An untyped read would give Double,
     * turning 3 into 3.0. When nothing is stored, the result is null.
     */
    public static HashMap<String, Integer> getUserTipCount(Context ctx) {
        String json = getSharedPreferences(ctx).getString("tips_user_selection_count", "");
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        return new Gson().fromJson(json, type);
    }
}
