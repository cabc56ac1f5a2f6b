/*
 * Inflates a container layout and, once the host activity exists, sets the host's action bar for
 * video and puts one NewsFragment into the container through the child fragment manager. The
 * action bar is set up before the container check, so a restored screen gets its title back even
 * though no new list fragment is added.
 */
package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.SideMenuFragment;

import nba.live.R;

/**
 * The video screen of the drawer and the bottom bar: the video list (NewsFragment of type 4) on
 * its own, without the news tab strip.
 */
public class NewsVideoFragment extends BaseLifecycleFragment implements SideMenuFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_video, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBarMode();

        // A restored screen keeps the list fragment the child fragment manager brought back.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // replace with the child fragment manager keeps the list tied to this fragment's
            // lifecycle rather than the activity's.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NewsFragment.newInstance(getLifecycleActivity(), false, 4))
                    .commit();
        }
    }

    @Override
    public void setupActionBarMode() {
        // The host must be an AppCompatActivity with an action bar set, or the cast or the calls
        // below fail.
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.video);
        // Passing null and false, false to the base class leaves this screen with no tab strip.
        setupTabLayout(null, false, false);
    }
}
