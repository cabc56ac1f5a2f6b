/*
 * Starts the match, team and player screens: each method builds an Intent with the parcelable
 * extras the target reads, starts it, and then reports a view event through
 * SMApplicationCore.trackFBEvent. Teams are resolved by id through SMApplicationCore.getTeamById
 * at call time. The two public match entry points share one private method and differ only in the
 * history flag and tap location.
 */
package com.telrozo.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.match.MatchPreviewActivity;
import com.telrozo.core.ui.team.TeamActivity;

import nba.live.R;

/**
 * Opens the match, team and player screens with the extras they read, and records the matching
 * view event.
 */
public class NavigationUtil {

    /**
     * Opens a match from a list of the user's teams. Completed and live matches ("c", "l") open the
     * live screen, any other state the preview.
     */
    public static void startMatchActivity(Context context, Match match) {
        // A null tap location means the event is sent without that key.
        startMatchActivity(context, match, false, null);
    }

    /**
     * Opens a match known only by id, teams and date, as built from a result row of a feed. With
     * isFromHistory set the live screen loads that match once by id instead of polling it, and
     * shows no Up arrow. screenName is the tap location reported with the view event.
     */
    public static void startMatchActivityWithId(Context context, Match match, boolean isFromHistory, String screenName) {
        startMatchActivity(context, match, isFromHistory, screenName);
    }

    /**
     * The teams are looked up by id; an unknown team goes in as a null extra and the view event
     * is then not sent, as in FixtureListFragment.
     */
    private static void startMatchActivity(Context context, Match match, boolean isFromHistory, String tapLocation) {
        // Compared ignoring case; a null state fails both tests and opens the preview.
        String state = match.getMs();
        Class<?> activityClass = "c".equalsIgnoreCase(state) || "l".equalsIgnoreCase(state) ? MatchLiveActivity.class : MatchPreviewActivity.class;

        // The ids go through String.valueOf, so a numeric id 12 is looked up as "12".
        Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

        Intent intent = new Intent(context, activityClass);
        intent.putExtra("match", match);
        // The cast picks the Parcelable overload of putExtra; an unknown team still goes in as
        // null under its key.
        intent.putExtra("team_home", (Parcelable) homeTeam);
        intent.putExtra("team_away", (Parcelable) awayTeam);
        intent.putExtra("from_history", isFromHistory);
        context.startActivity(intent);
        // The transition can be overridden only from an Activity; other contexts keep the default
        // animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

        // Both team names are needed for the event, so it is skipped when either team is unknown.
        if (homeTeam != null && awayTeam != null) {
            Bundle params = new Bundle();
            if (tapLocation != null) {
                params.putString(AnalyticsBuilder.smParam_tap_location_key, tapLocation);
            }
            params.putString(AnalyticsBuilder.smParam_home_team, homeTeam.getName());
            params.putString(AnalyticsBuilder.smParam_away_team, awayTeam.getName());
            // The raw state code goes through Utils.getFullMatchStateValue before being reported.
            params.putString(AnalyticsBuilder.smParam_match_state, Utils.getFullMatchStateValue(state));
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_match_view, params);
        }
    }

    /**
     * Opens the app's player profile screen for the player.
     */
    public static void startPlayerActivity(Context context, Player player) {
        // The target class comes from the app module, so each app supplies its own profile screen.
        Intent intent = new Intent(context, SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) player);
        context.startActivity(intent);

        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }

    /**
     * Opens the team profile for a team id. Nothing happens for an unknown team. tapLocation is
     * reported with the view event, e.g. "favourite" or "stats".
     */
    public static void startTeamActivity(Context context, String teamId, String tapLocation) {
        // An unknown id returns before starting anything, so no event is sent for a screen that
        // never opened.
        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        if (team == null) {
            return;
        }

        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("team", (Parcelable) team);
        context.startActivity(intent);

        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, tapLocation);
        // The one-line form of the team's two-line name is what gets reported.
        params.putString(AnalyticsBuilder.smParam_name, team.getTwoLineNameInOneLine());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_view, params);
    }
}
