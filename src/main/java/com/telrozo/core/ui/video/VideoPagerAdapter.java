/*
 * Turns a list of news items into a ViewPager's video pages. The list and the start index are kept
 * as given and read whenever the pager asks for a page or its count.
 */
package com.telrozo.core.ui.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrozo.core.data.NewsItem;

import java.util.List;

/**
 * One {@link BrightcoveVideoFragment} page per video. FragmentPagerAdapter tags its pages
 * "android:switcher:viewPagerId:position", which BrightcoveVideoActivity relies on to release a
 * page. Only the page at the start position plays by itself; the others wait for PlayVideoEvent.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {

    public List<NewsItem> items;
    public int startPosition;

    public VideoPagerAdapter(FragmentManager fragmentManager, List<NewsItem> items, int startPosition) {
        super(fragmentManager);
        this.items = items;
        this.startPosition = startPosition;
    }

    @Override
    public Fragment getItem(int position) {
        // This runs only when the pager has no fragment for this position yet; with startPosition
        // 2, only page 2 is created with true.
        return BrightcoveVideoFragment.createInstance(items.get(position), position, position == startPosition);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
