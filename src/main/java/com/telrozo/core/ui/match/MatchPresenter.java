/*
 * Declares what a match screen presenter must handle: lifecycle callbacks, setup of the toolbar,
 * title, pager, empty views, headers and match data, and updateMatch, which pushes in a new match
 * of type T.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;

public interface MatchPresenter<T> {
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onDestroy();
    void setupActionBarToolbar();
    void setupTitle();
    void setTitle(String title);
    void setupViewPager(PagerAdapter adapter);
    void setupMatchPreviewEmptyView();
    void setupMatchLiveEmptyView();
    void setupHeader();
    void setupLiveMatchHeader();
    void setupMatchData();
    void setupLiveMatchData();
    void updateMatch(T match);
}
