/*
 * Supplies a tab pager with three TV guide tabs, each a TVGuideFragment that filters by one
 * channel type: all, free to air and pay TV. Tab headings come from string resources, while the
 * channel-type keys match the cases TVGuideFragment handles.
 */
package com.telrozo.core.ui.tvguide;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import nba.live.R;

public class TVGuideFragmentAdapter extends FragmentStatePagerAdapter {
    public ArrayList <TVFixtureTab> tabs;

    public TVGuideFragmentAdapter(Context ctx, FragmentManager mgr){
        super(mgr);
        this.tabs = new ArrayList<>();
        this.tabs.add(new TVFixtureTab(ctx.getString(R.string.all_channels), "all"));
        this.tabs.add(new TVFixtureTab(ctx.getString(R.string.free_to_air), "freetoair"));
        this.tabs.add(new TVFixtureTab(ctx.getString(R.string.pay_tv), "paytv"));
    }

    @Override
    public Fragment getItem(int pos) {
        return TVGuideFragment.newInstance(tabs.get(pos).channelType);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // A position outside the tab list gives an empty title instead of throwing.
        if(pos >= 0 && pos < tabs.size()){
            return tabs.get(pos).heading;
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object){
        // Returning POSITION_NONE makes the pager treat every page as removed when the data
        // changes, so it recreates each tab fragment.
        return POSITION_NONE;
    }

    /**
     * Returning null means the state pager adapter keeps no saved page fragments across a restore.
     */
    @Override
    public Parcelable saveState() {
        // no pager state is saved
        return null;
    }

    public static class TVFixtureTab {
        public String heading;
        public String channelType;

        public TVFixtureTab(String heading, String channelType){
            this.heading = heading;
            this.channelType = channelType;
        }
    }
}
