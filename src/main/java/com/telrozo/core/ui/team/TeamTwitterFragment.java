/*
 * Sets up a NewsFragment, by its arguments, for one team's tweets and feeds it by starting
 * NewsPlayerSyncService with that team's id. The sync starts on first creation and again on every
 * pull-to-refresh.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrozo.core.service.NewsPlayerSyncService;
import com.telrozo.core.ui.news.NewsFragment;

import nba.live.R;

/**
 * A team's tweets (news type 2, the team's twitter feed) as one list, for the team given rather
 * than the user's own.
 */
public class TeamTwitterFragment extends NewsFragment {

    public static TeamTwitterFragment newInstance(Context ctx, String teamId) {
        TeamTwitterFragment fragment = new TeamTwitterFragment();
        final Bundle args = new Bundle();
        args.putInt("news_type", 2);
        args.putBoolean("ignore_sections", true);
        args.putBoolean("news_or_twitter", true);
        args.putString("team_id", teamId);
        // The ad unit id is resolved once from ctx and kept in the arguments as a string.
        args.putString("ad_unit_id", ctx.getResources().getString(R.string.ads_news_list_player));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The team's twitter feed is fetched on open; stored tweets show until it arrives.
        if (savedInstanceState == null) {
            startTeamTwitterSync();
        }
    }

    @Override
    public void onRefresh() {
        // Shows the refresh spinner at once, before the service has done any work.
        swipeLayout.setRefreshing(true);
        startTeamTwitterSync();
    }

    /**
     * The sync gets this fragment's team; without it the service falls back to the user's team.
     */
    public final void startTeamTwitterSync() {
        // getContext() is only non-null while the fragment is attached, so this must be called
        // while it is attached.
        Intent intent = new Intent(getContext(), NewsPlayerSyncService.class);
        intent.putExtra("team_id", getTeamId());
        getContext().startService(intent);
    }
}
