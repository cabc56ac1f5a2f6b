/*
 * Builds a NewsFragment, configured by its arguments, for one team's articles. On first creation
 * it starts the team news sync service so the list is refreshed.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
import android.os.Bundle;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.news.NewsFragment;

import nba.live.R;

/**
 * A team's news articles (news type 1) as one list, for the team given rather than the user's own.
 */
public class TeamArticlesFragment extends NewsFragment {

    public static TeamArticlesFragment newInstance(Context ctx, String teamId) {
        TeamArticlesFragment fragment = new TeamArticlesFragment();
        final Bundle args = new Bundle();
        args.putInt("news_type", 1);
        args.putBoolean("ignore_sections", true);
        args.putBoolean("news_or_twitter", true);
        args.putString("team_id", teamId);
        // The ad unit id is resolved here from ctx and stored as a plain string, so the fragment
        // keeps it after recreation.
        args.putString("ad_unit_id", ctx.getResources().getString(R.string.ads_news_list_team));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The team's news feed is fetched on open; stored articles show until it arrives.
        if (savedInstanceState == null) {
            // The service class comes from the app module rather than being named here.
            startService(SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass());
        }
    }
}
