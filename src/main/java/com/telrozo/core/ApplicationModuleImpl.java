/*
 * Answers the shared code for this variant almost entirely with fixed values: the shared activity
 * and service classes, false for both sport flags and null for every drawer entry. The only real
 * work is building the three-key drawer map and, after onboarding, starting a team sync with the
 * id SMApplicationCore holds at that moment, so my team must be picked before startOnboardingSync
 * is called.
 */
package com.telrozo.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.telrozo.core.service.MyTeamSyncService;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.ui.SideNavigationConfig;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.ui.player.PlayerProfileActivity;

import java.util.HashMap;
import java.util.Map;

import nba.live.R;

/**
 * The module of this app: a professional basketball league, neither cricket nor college. It
 * uses the shared screens and sync services throughout.
 */
public class ApplicationModuleImpl implements ApplicationModule {

    /**
     * The dashboard, series and rankings tabs have no screen in this app. Their types are known
     * (see injectSideNavigationTypes), so SideNavigationConfig builds no entry for them and the
     * tab is left as it is. Every other type gets the shared entry.
     */
    @Override
    public SideNavigationConfig.Option createSideNavigationOption(Integer type) {
        return null;
    }

    /**
     * Adds the keys of the bottom tabs that the shared drawer map lacks, so their lookups give a
     * type instead of null.
     */
    @Override
    public Map<String, Integer> injectSideNavigationTypes(Context context) {
        // A new map on every call. Keys come from getString, so they are the resource text in the
        // context's current locale, and each maps to its own resource id: the text of
        // R.string.drawer_series maps to R.string.drawer_series. A lookup with text from another
        // locale finds nothing.
        Map<String, Integer> types = new HashMap<>();
        types.put(context.getString(R.string.drawer_dashboard), R.string.drawer_dashboard);
        types.put(context.getString(R.string.drawer_series), R.string.drawer_series);
        types.put(context.getString(R.string.drawer_rankings), R.string.drawer_rankings);
        return types;
    }

    @Override
    public Class<? extends Activity> getMatchStartActivityClass() {
        return MatchStartActivity.class;
    }

    @Override
    public Class<? extends Activity> getPlayerProfileActivityClass() {
        return PlayerProfileActivity.class;
    }

    @Override
    public Class<? extends Service> getNewsSyncServiceClass() {
        return NewsSyncService.class;
    }

    @Override
    public Class<? extends Service> getNewsTeamSyncServiceClass() {
        return NewsTeamSyncService.class;
    }

    @Override
    public Class<? extends Service> getVideoSyncServiceClass() {
        return VideoSyncService.class;
    }

    @Override
    public boolean isCricket() {
        return false;
    }

    @Override
    public boolean isCollege() {
        return false;
    }

    /**
     * Picking my team has already started its news sync (SMApplicationCore.setMyTeamId). This
     * syncs the team's own feed as well, so its team screen is ready.
     */
    @Override
    public void startOnboardingSync(Activity activity) {
        // MyTeamSyncService is named here directly, since ApplicationModule has no getter for it.
        // The id is read when this runs and sent as the "team_id" extra.
        Intent intent = new Intent(activity, MyTeamSyncService.class);
        intent.putExtra("team_id", SMApplicationCore.getMyTeamId());
        // startService only hands the intent to the system, so this returns before the sync has
        // run.
        activity.startService(intent);
    }
}
