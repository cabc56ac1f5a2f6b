/*
 * Turns the `news_tabs` string array into pager tabs, in array order, each with a title, an ad
 * unit id and a numeric type. Each page is a new `NewsFragment` whose arguments carry the type and
 * ad unit of its tab.
 */
package com.telrozo.core.ui.news;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import nba.live.R;

public class NewsFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * One pager tab: its shown title, its ad unit id and the news type code passed to the
     * fragment.
     */
    public static class NewsTab {
        public String title;
        public String adUnitId;
        public int type;
        public NewsTab(String title, String adUnitId, int type) {
            this.title = title;
            this.adUnitId = adUnitId;
            this.type = type;
        }
    }

    public ArrayList<NewsTab> tabs = new ArrayList<NewsTab>();
    /**
     * Set during construction when the matching tab value is present in the array.
     */
    public boolean hasOneStream;
    public boolean hasTweets;
    public boolean hasVideos;

    public NewsFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        Resources res = context.getResources();

        String[] tabValues = res.getStringArray(R.array.news_tabs);
        // Matching ignores case. Unknown values add no tab, and a repeated value adds one tab per
        // occurrence. For example, ["LATEST", "videos"] gives type 0 at position 0 and type 4 at
        // position 1, with `hasVideos` true.
        for(String value: tabValues) {
            if (value.equalsIgnoreCase("LATEST")) {
                String name = context.getString(R.string.news_latest);

                String adUnitId = res.getString(R.string.ads_news_list_latest);

                tabs.add(new NewsTab(name, adUnitId, 0));
            }
            if (value.equalsIgnoreCase("TEAM")) {
                String name = context.getString(R.string.news_team);

                String adUnitId = res.getString(R.string.ads_news_list_team);

                tabs.add(new NewsTab(name, adUnitId, 1));
            }
            if (value.equalsIgnoreCase("PLAYERS")) {
                String name = context.getString(R.string.news_players);

                String adUnitId = res.getString(R.string.ads_news_list_player);
                tabs.add(new NewsTab(name, adUnitId, 2));
            }
            if (value.equalsIgnoreCase("SPORTS")) {
                String name = context.getString(R.string.news_sports);

                // The SPORTS tab uses the same ad unit resource as PLAYERS.
                String adUnitId = res.getString(R.string.ads_news_list_player);

                tabs.add(new NewsTab(name, adUnitId, 7));
            }
            if (value.equalsIgnoreCase("ONE_STREAM")) {
                hasOneStream = true;
                String name = context.getString(R.string.news_one_stream);
                String adUnitId = res.getString(R.string.ads_news_list_one_stream);
                tabs.add(new NewsTab(name, adUnitId, 6));
            }
            if (value.equalsIgnoreCase("VIDEOS")) {
                hasVideos = true;
                String name = context.getString(R.string.news_videos);
                String adUnitId = res.getString(R.string.ads_news_list_video);
                tabs.add(new NewsTab(name, adUnitId, 4));
            }
            if (value.equalsIgnoreCase("TWEETS")) {
                hasTweets = true;
                String name = context.getString(R.string.news_tweets);
                String adUnitId = res.getString(R.string.ads_news_list_tweets);
                tabs.add(new NewsTab(name, adUnitId, 5));
            }
        }
    }

    public boolean hasVideos() {
        return hasVideos;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for the position, and a fresh fragment
        // is created each time.
        Fragment news = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("news_type", tabs.get(position).type);
        bundle.putString("ad_unit_id", tabs.get(position).adUnitId);
        // The one-stream feed has no sections, so its list is built from the items alone.
        bundle.putBoolean("ignore_sections", tabs.get(position).type == 6);
        news.setArguments(bundle);
        return news;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
