/*
 * Builds the pages of a live-match pager from two string-array resources: one gives each tab's
 * title and the other a type key. The static map turns each key into a TYPE_ constant, and that
 * constant picks both the fragment that getItem creates and, on tablets, the share of the screen
 * width the page takes. Two resource flags read in the constructor switch between phone and tablet
 * widths and between two line-up field fragments. Every fragment gets its pager position and a
 * first/middle/last marker in its arguments.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.telrozo.core.SMApplicationCore;

import java.util.HashMap;
import java.util.Map;

import nba.live.R;

public class MatchLivePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Both arrays are read once, when the class is first loaded, through the application
     * singleton, so they act as parallel arrays: position i takes its title from one and its type
     * key from the other, and getCount uses only the length of the types array.
     */
    public static final String[] TAB_TITLES = SMApplicationCore.getInstance().getResources().getStringArray(R.array.live_match_titles);
    public static final String[] TAB_TYPES = SMApplicationCore.getInstance().getResources().getStringArray(R.array.live_match_types);

    public static final int TYPE_SCORES = 0;
    public static final int TYPE_SCRUBBER = 1;
    public static final int TYPE_LINE_UPS_FIELD = 3;
    public static final int TYPE_TEAM_STATS = 5;
    public static final int TYPE_TREND = 6;
    public static final int TYPE_WORM = 7;
    public static final int TYPE_PLAYER_STATS = 8;
    public static final int TYPE_WORM_FIELD = 9;

    public static final int TYPE_LINE_UPS_LIST = 10;
    public static final int TYPE_LINE_UPS_STATS_LIST = 11;
    public static final int TYPE_WORM_DRIVES = 12;

    /**
     * Each string in the types array must be a key here, because lookups unbox the result into an
     * int and a missing key would throw NullPointerException.
     */
    public static final Map<String, Integer> fragmentTypesMap = new HashMap<>();

    static {
        fragmentTypesMap.put("scores_fragment", TYPE_SCORES);
        fragmentTypesMap.put("scrubber_fragment", TYPE_SCRUBBER);
        fragmentTypesMap.put("line_ups_field_fragment", TYPE_LINE_UPS_FIELD);
        fragmentTypesMap.put("team_stats_fragment", TYPE_TEAM_STATS);
        fragmentTypesMap.put("trend_fragment", TYPE_TREND);
        fragmentTypesMap.put("worm_fragment_new", TYPE_WORM);
        fragmentTypesMap.put("player_stats_table_fragment", TYPE_PLAYER_STATS);
        fragmentTypesMap.put("shots_fragment", TYPE_WORM_FIELD);

        fragmentTypesMap.put("lineups_players_list_fragment", TYPE_LINE_UPS_LIST);
        fragmentTypesMap.put("line_ups_stats_multi_fragment", TYPE_LINE_UPS_STATS_LIST);
        fragmentTypesMap.put("worm_drives_fragment", TYPE_WORM_DRIVES);
    }

    public boolean isTablet = false;
    public boolean isNewLineUps = false;

    public MatchLivePagerAdapter(final FragmentManager fm, final Resources resources) {
        super(fm);
        isTablet = resources.getBoolean(R.bool.tablet);
        isNewLineUps = resources.getBoolean(R.bool.match_lineups_new);
    }

    /**
     * On tablets pages default to 0.45 of the pager width so more than one shows at once; worm and
     * player stats pages take 0.55 and the players list 0.5, so a 0.55 page beside a 0.45 page
     * fills the width exactly.
     */
    @Override
    public float getPageWidth(final int position) {
        if (!isTablet) {
            return 1.f;
        }
        final String type = TAB_TYPES[position];
        final int typeId = fragmentTypesMap.get(type);
        float res = 0.45f;
        switch (typeId) {
            case TYPE_WORM:
                res = getWormWidthRatio();
                break;
            case TYPE_PLAYER_STATS:
                res = getWormWidthRatio();
                break;
            case TYPE_LINE_UPS_LIST:
                res = 0.5f;
                break;

        }
        return res;
    }

    public int getTabTypeId(final int position) {
        final String type = TAB_TYPES[position];
        final int typeId = fragmentTypesMap.get(type);
        return typeId;
    }

    /**
     * Creates a new fragment on each call. Each type used in the types array needs a case here,
     * because an unmatched type leaves fragment null and the getArguments call below then throws.
     */
    @Override
    public Fragment getItem(final int i) {
        final int typeId = getTabTypeId(i);
        Fragment fragment = null;
        switch (typeId) {
            case TYPE_WORM_FIELD: { //SHOTS
                fragment = new MatchActionFieldFragment2();
                break;
            }
            case TYPE_SCORES:
                fragment = new MatchLiveOverviewFragment();
                break;
            case TYPE_TREND:
                fragment = new MatchTrendFragment();
                break;
            case TYPE_LINE_UPS_FIELD:
                fragment = createLineUpsFieldFragment();
                break;
            case TYPE_PLAYER_STATS:
                fragment = new MatchPlayerStatsFragment();
                break;
            case TYPE_TEAM_STATS:
                fragment = new MatchStatsFragment();
                break;
            case TYPE_LINE_UPS_LIST:
                fragment = new MatchLineUpsPlayersListFragment();
                break;
            case TYPE_LINE_UPS_STATS_LIST:
                fragment = new MatchLineUpsStatsListFragment();
                break;
            case TYPE_WORM:
                fragment = new MatchActionWormFragment();
                break;
            case TYPE_WORM_DRIVES:
                fragment = new MatchActionDrivesFragment();
                break;
        }
        // Arguments the fragment already has, such as those set by newInstance in
        // createLineUpsFieldFragment, are kept and extended so the pager keys do not replace them.
        final Bundle bundle;
        if (fragment.getArguments() != null) {
            bundle = fragment.getArguments();
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("pager_position", i);
        bundle.putInt("pager_position_type", getPositionType(i, getCount()));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The match_lineups_new flag read in the constructor chooses between the two field fragment
     * classes; both get the same newInstance arguments.
     */
    public final Fragment createLineUpsFieldFragment() {
        return isNewLineUps?MatchLineUpsFieldFragment2.newInstance(1, 1):MatchLineUpsFieldFragment.newInstance(1, 1);
    }

    @Override
    public int getCount() {
        final int count = TAB_TYPES.length;
        return count;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return TAB_TITLES[position];
    }

    /**
     * Returns 0 for the first position, 1 for the last and 2 for any between. With size 4, i=0
     * gives 0, i=3 gives 1 and i=1 or 2 give 2; with size 1 the first check wins, so the only page
     * gets 0.
     */
    public static int getPositionType(final int i, final int size) {
        int type = 1;
        if (i == 0) {
            type = 0;
        } else if (i != (size - 1)) {
            type = 2;
        }
        return type;
    }

    /**
     * The same ratio serves worm and player stats pages in getPageWidth.
     */
    public static float getWormWidthRatio() {
        return .55f;
    }

}
