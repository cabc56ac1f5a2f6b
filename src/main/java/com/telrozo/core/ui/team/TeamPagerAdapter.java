/*
 * Feeds the team profile pager with up to five tabs in a fixed order: info, articles, tweets,
 * fixtures, players. Three flags can drop info, articles or tweets, and both getCount and getItem
 * shift the remaining positions left to close each gap. Every getItem call builds a new fragment.
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.Team;

public class TeamPagerAdapter extends FragmentStatePagerAdapter  {

    public Team team;
    public boolean hasArticles = true;
    public boolean hasTweets = true;
    public boolean hasTeamInfo = true;

    public TeamPagerAdapter(FragmentManager fm, Team team, boolean hasTeamInfo, boolean hasArticles,
                            boolean hasTweets) {
        super(fm);
        this.team = team;
        this.hasArticles = hasArticles;
        this.hasTweets = hasTweets;
        this.hasTeamInfo = hasTeamInfo;
    }

    @Override
    public Fragment getItem(int position) {
        // Each branch's target position is its slot in the full order minus one for every earlier
        // tab that is switched off. For example, with hasArticles false, position 1 matches tweets
        // (2-0-1), 2 matches fixtures (3-1) and 3 matches players (4-1).
        if (position == 0 && hasTeamInfo) {
            return new TeamInfoTabFragment();
        } else if (position == 1 - (hasTeamInfo ? 0 : 1) && hasArticles) {
            return new TeamNewsTabFragment();
        } else if (position == 2 - (hasTeamInfo ? 0 : 1) - (hasArticles ? 0 : 1) && hasTweets) {
            return new TeamTwitterTabFragment();
        } else if (position == 3 - (hasArticles ? 0 : 1) - (hasTweets ? 0 : 1) - (hasTeamInfo ? 0 : 1)) {
            return new TeamFixtureTabFragment();
        } else if (position == 4 - (hasArticles ? 0 : 1) - (hasTweets ? 0 : 1) - (hasTeamInfo ? 0 : 1)) {
            return TeamPlayersListTabFragment.newInstance(team);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixtures and players are always counted; only the three optional tabs can be subtracted.
        int count = 5;

        if (!hasTeamInfo) {
            count--;
        }

        if (!hasArticles) {
            count--;
        }
        if (!hasTweets) {
            count--;
        }

        return count;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 45% of the pager width, so two pages and part of a third are visible at
        // once.
        return(.45f);
    }
}
