/*
 * Feeds a ViewPager the tabs of a player profile: live-profile tabs first, then regular-profile
 * tabs, either source possibly null. Each page is a PlayerProfileFragment told which source to
 * read (2 live, 1 regular) and its index within that source's tab list.
 */
package com.telrozo.core.ui.player;

import android.app.Fragment;
import android.app.FragmentManager;
import android.text.TextUtils;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.types.PlayerProfileTabData;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragmentAdapter extends FragmentStatePagerAdapter {
    public List<PlayerProfileTabData> tabs = new ArrayList<>();
    public int liveSize;

    public PlayerFragmentAdapter(FragmentManager fm, PlayerProfile playerProfile, PlayerProfileLive playerProfileLive) {
        super(fm);

        if (playerProfileLive != null) {
            tabs.addAll(playerProfileLive.getPlayerProfileData().getTabs());
        }
        // liveSize marks the boundary. With 3 live and 4 regular tabs it is 3, so pager position 4
        // maps to regular tab index 4 - 3 = 1.
        liveSize = tabs.size();
        if (playerProfile != null) {
            tabs.addAll(playerProfile.getPlayerProfileData().getTabs());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Live tabs come first, followed by the regular profile tabs
        if (position < liveSize) {
            return PlayerProfileFragment.newInstance(2, position, position);
        }
        return PlayerProfileFragment.newInstance(1, position, position - liveSize);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String ret = tabs.get(position).getTitle();
        // Null or empty titles become an empty string.
        return TextUtils.isEmpty(ret) ? "" : ret;
    }
}
