/*
 * Supplies one LadderFragment per non-restricted ladder tab, all using the same sortIndex. The
 * constructor removes restricted tabs from the ladder's own list in place, so the caller's Ladder
 * object changes and page positions index the filtered list. saveState returns null and
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page from the
 * current ladder and sortIndex.
 */
package com.telrozo.core.ui.ladder;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.types.LadderTab;

import java.util.Iterator;

public class LadderFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public Ladder ladder;
    public int    sortIndex;

    public LadderFragmentPagerAdapter(FragmentManager supportFragmentManager, Ladder ladder, int sortIndex) {
        super(supportFragmentManager);

        if (ladder == null) {
            throw new IllegalArgumentException("Ladder is null");
        }

        // Strip out the restricted tabs...
        Iterator<LadderTab> tabs = ladder.getTabList().iterator();
        while (tabs.hasNext()) {
            if (tabs.next().isRestricted()) {
                tabs.remove();
            }
        }

        this.ladder = ladder;
        this.sortIndex = sortIndex;
    }

    @Override
    public Fragment getItem(int pos) {
        // Here pos indexes the filtered tab list, and each page receives the same sortIndex.
        return LadderFragment.newInstance(ladder, pos, sortIndex);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (ladder.getTabList() != null) ? ((LadderTab) ladder.getTabList().get(position)).getTitle() : "";
    }

    @Override
    public int getCount() {
        return (ladder.getTabList() != null) ? ladder.getTabList().size() : 0;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
