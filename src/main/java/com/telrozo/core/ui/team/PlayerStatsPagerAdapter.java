/*
 * Supplies one PlayerStatsFragment page per StatData, titled with that stat's title. getItem gives
 * team stats the team item list and all others the player item list, and the shorter constructor
 * leaves the team list null. On tablets each page takes 0.45 of the width, so two pages fit side
 * by side.
 */
package com.telrozo.core.ui.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrozo.core.data.StatData;
import com.telrozo.core.data.StatItem;

import java.util.List;

public class PlayerStatsPagerAdapter extends FragmentPagerAdapter {

    public List<StatData> statData;

    public List<StatItem> teamStats;

    public boolean isTablet = false;

    public List<StatItem> playerStats;
    public final String fromLocation;

    public PlayerStatsPagerAdapter(FragmentManager fragmentManager, List<StatData> list, List<StatItem> list_player, List<StatItem> list_team, boolean isTablet,
                                   String fromLocation) {
        super(fragmentManager);
        this.statData = list;
        this.playerStats = list_player;
        this.teamStats = list_team;
        this.isTablet = isTablet;
        this.fromLocation = fromLocation;
    }

    public PlayerStatsPagerAdapter(FragmentManager fragmentManager, List<StatData> list, List<StatItem> list_player, boolean isTablet, String fromLocation) {
        this(fragmentManager, list, list_player, null, isTablet,fromLocation);
    }


    @Override
    public float getPageWidth(int position) {
        return isTablet ? 0.45f : 1;
    }

    @Override
    public Fragment getItem(int position) {
        StatData data = statData.get(position);
        // A new fragment is created per request, and the whole item list for the stat's kind goes
        // into its arguments.
        return PlayerStatsFragment.newInstance(data, data.isTeams() ? teamStats : playerStats, fromLocation);
    }

    @Override
    public int getCount() {
        return statData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return statData.get(position).getTitle();
    }
}
