/*
 * Pager adapter for the head-to-head screen with a teams page at position 0 and a players page at
 * position 1. Headings come from string resources in upper case. Without players the count drops
 * to 1, so only the teams page exists; on tablets with players each page is half the pager width
 * so both appear side by side.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import nba.live.R;

public class HeadToHeadFragmentAdapter extends FragmentStatePagerAdapter {

    public boolean isTablet = false;
    public boolean hasPlayers = true;

    public static class FragmentTab {
        public String heading;

        public FragmentTab(String heading) {
            this.heading = heading;
        }
    }
    public ArrayList<FragmentTab> tabs;

    public HeadToHeadFragmentAdapter(Context context, FragmentManager fm, boolean tablet, boolean withPlayers) {
        super(fm);
        tabs = new ArrayList<FragmentTab>();
        tabs.add(new FragmentTab(context.getString(R.string.teams).toUpperCase()));
        tabs.add(new FragmentTab(context.getString(R.string.players).toUpperCase()));
        isTablet = tablet;
        hasPlayers = withPlayers;
    }

    @Override
    public float getPageWidth(int position) {
        //on tablets with players, show both pages side by side
        return (isTablet && hasPlayers) ? 0.5f : 1f;
    }

    @Override
    public Fragment getItem(int i) {
        // Position 1 gives the players page; every other position gives the teams page, and a new
        // fragment is created on each call.
        if (i == 1) {
            return new HeadToHeadPlayerFragment();
        }
        else return new HeadToHeadTeamFragment();
    }

    @Override
    public int getCount() {
        // tabs always holds two entries; reporting 1 keeps position 1 from ever being requested.
        return hasPlayers ? tabs.size() : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).heading;
    }
}
