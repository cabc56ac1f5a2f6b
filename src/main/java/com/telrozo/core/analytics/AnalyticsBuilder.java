/*
 * Turns screen, odds and app-strip locations into underscore-joined analytics keys and sends each
 * as a single-parameter event through SMApplicationCore.trackFBEvent. Each track method drops
 * empty input, formats the value with getAnalyticsFormattedString, puts it in a Bundle under one
 * of the parameter names here and sends the matching event name.
 */
package com.telrozo.core.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.telrozo.core.SMApplicationCore;

public class AnalyticsBuilder {
    
    // Keys used for analytics
    public static String smEvent_sm_screenview = "sm_screenview";
    public static String smEvent_notification_subscribe ="notification_subscribe";
    public static String smEvent_notification_unsubscribe ="notification_unsubscribe";
    public static String smEvent_video_view ="video_view";
    public static String smEvent_video_attempt ="video_attempt";
    public static String smEvent_player_view ="player_view";
    public static String smEvent_team_view ="teamprofile_view";
    public static String smEvent_myteam_select ="myteam_select";
    public static String smEvent_team_favourite ="team_favourite";
    public static String smEvent_remotenotification_open ="remotenotification_open";
    public static String smEvent_modal_dismissed ="modal_dismissed";
    public static String smEvent_modal_completed ="modal_completed";
    public static String smEvent_modal_postponed ="modal_postponed";
    public static String smEvent_podcast_play ="podcast_play";
    public static String smEvent_preroll_request ="preroll_request";
    public static String smEvent_odds_impression ="odds_impression";
    public static String smEvent_app_strip_impression ="app_strip_impression";
    public static String smEvent_preroll_impression ="preroll_impression";
    public static String smEvent_ad_visible ="ad_visible";
    public static String smEvent_ad_request ="ad_request";
    public static String smEvent_article_view = "article_view";
    public static String smEvent_article_share = "article_share";
    public static String smEvent_competition_change = "competition_change";
    public static String smEvent_match_view = "match_view";

    /**
     * Bundle parameter names; each track method below pairs one of these with an event name from
     * the list above.
     */
    public static String smParam_type = "type";
    public static String smParam_reference = "reference";
    public static String smParam_title_key = "title";
    public static String smParam_channel = "channel";
    public static String smParam_name = "name";
    public static String smParam_video_id = "video_id";
    public static String smParam_team_name = "team_name";
    public static String smParam_odds_location = "odds_location";
    public static String smParam_app_strip_location = "app_strip_location";
    public static String smParam_ad_unit = "ad_unit";
    public static String smParam_competition = "competition";
    public static String smParam_home_team = "home_team";
    public static String smParam_away_team = "away_team";
    public static String smParam_tap_location_key ="tap_location";
    public static String smParam_screen_name = "screen_name";
    public static String smParam_match_state = "match_state";

    /**
     * Returns null, not an empty string, for null or empty input.
     */
    public static String getAnalyticsFormattedString( String key) {
        if( TextUtils.isEmpty( key)) {
            return null;
        }

        // A key with a slash is treated as a path: spaces are removed, doubled slashes collapsed
        // and the parts joined with underscores, so "Home / Scores" becomes "Home/Scores", then
        // "Home_Scores_", and the final substring drops the trailing underscore to give
        // "Home_Scores".
        if( key.contains("/")) {
            StringBuffer sb = new StringBuffer();
            // Splitting drops trailing empty parts, so "News/" yields just "News", while a leading
            // slash leaves an empty first part and "/News" becomes "_News".
            String[] items = key.replaceAll(" ","").replaceAll("//","/").split("/");
            for (String item : items) {
                sb.append(item);
                sb.append("_");
            }
            key = sb.substring( 0, sb.length()-1).toString();
        }
        else {
            // Without a slash only spaces change, so "Match Centre" becomes "Match_Centre".
            key = key.replaceAll( " ", "_");
        }
        return key;
    }

    public static void trackOddsImpression( String oddsLocation) {
        if( TextUtils.isEmpty( oddsLocation)) {
            return;
        }

        Bundle params = new Bundle();
        // The prefix is added after formatting, so "Match Page" is sent as "Odds_Match_Page".
        oddsLocation = "Odds_" + getAnalyticsFormattedString(oddsLocation);
        params.putString( smParam_odds_location, oddsLocation);
        SMApplicationCore.getInstance().trackFBEvent( smEvent_odds_impression, params);
    }

    public static void trackAppStripImpression( String appStripLocation) {
        if( TextUtils.isEmpty( appStripLocation)) {
            return;
        }

        Bundle params = new Bundle();
        // Unlike odds impressions, no prefix is added.
        appStripLocation = getAnalyticsFormattedString(appStripLocation);
        params.putString( smParam_app_strip_location, appStripLocation);
        SMApplicationCore.getInstance().trackFBEvent( smEvent_app_strip_impression, params);
    }

    public static void trackFBScreenViewEvent( String screenName) {
        if( TextUtils.isEmpty( screenName)) {
            return;
        }

        Bundle params = new Bundle();
        // Lower-casing happens before formatting, so "Home/Latest News" is sent as
        // "home_latestnews", because spaces are removed rather than replaced in the slash branch.
        screenName = getAnalyticsFormattedString(screenName.toLowerCase());
        params.putString( smParam_screen_name, screenName);
        SMApplicationCore.getInstance().trackFBEvent( smEvent_sm_screenview, params);
    }
}
