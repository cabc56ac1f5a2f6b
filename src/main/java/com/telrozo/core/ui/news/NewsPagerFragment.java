/*
 * Hosts the news tabs in a ViewPager and keeps the home screen's action bar, tab layout and news
 * menu in step with them. onActivityCreated builds a NewsFragmentAdapter on the child fragment
 * manager, installs it on the pager and passes the pager to HomeActivity, hiding video tabs when
 * the adapter has no videos. Page changes record the position and rebuild the options menu, whose
 * search item opens NewsSearchActivity. Between onResume and onPause the fragment listens on
 * EventBus, and a team selection re-subscribes news pushes for the new team and starts a team news
 * sync.
 */
package com.telrozo.core.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.settings.PushNotificationsActivity;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPagerFragment extends BaseFragmentV4 implements  SideMenuFragment {

    @BindView(R.id.pager)
    public ViewPager pager;

    public NewsFragmentAdapter        adapter;

    /**
     * Team id read from SMApplicationCore when the activity is created and again on each team
     * selection.
     */
    public String myTeamId;
    /**
     * Index of the page last selected; starts at 0 and is updated only by the page change
     * listener.
     */
    public int pageSelected = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the search item is not
        // shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myTeamId = SMApplicationCore.getMyTeamId();
        adapter = new NewsFragmentAdapter(getChildFragmentManager(), getLifecycleActivity());
        // The pager must have its adapter before setupTabLayout runs, so the tabs can be built
        // from its pages.
        setupViewPager(adapter);
        ((HomeActivity)getLifecycleActivity()).setupTabLayout(pager, true, !adapter.hasVideos());

    }

    public final void setupViewPager(NewsFragmentAdapter adapter) {
        // An adapter already on the pager is kept, so a second call does not replace the pages and
        // their child fragments.
        if (pager.getAdapter() == null) {
            pager.setAdapter(adapter);
        }
        pager.setOffscreenPageLimit(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position;
                // Makes the host rebuild its options menu after each page change.
                getLifecycleActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title and the news list menu are restored whenever this
        // fragment returns to the front.
        setupActionBarMode();
        super.onResume();
        // Paired with the unregister in onPause; EventBus rejects registering the same subscriber
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setupActionBarMode() {
        ActionBar ab = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // The "news" title is set only when the has_news_sponsor resource is false; otherwise the
        // current title is left in place.
        if (!getResources().getBoolean(R.bool.has_news_sponsor))
            ab.setTitle(R.string.news);
        ((HomeActivity)getLifecycleActivity()).enableNewsListMenu();
    }

    /**
     * Turns the news list menu off before the fragment leaves the front and stops listening for
     * team events.
     */
    @Override
    public void onPause() {
        ((HomeActivity) getLifecycleActivity()).disableNewsListMenu();
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_news, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (R.id.action_search == item.getItemId())
            startSearchActivity();
        // Returns true for every item, not only for search, so the fragment reports each menu tap
        // as handled.
        return true;
    }


    public final void startSearchActivity() {
        Intent i = new Intent(getLifecycleActivity(), NewsSearchActivity.class);
        startActivity(i);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamSelectedEvent(TeamSelectedEvent event) {
        // Reads the new team id, then subscribes to the topic "news-" plus that id, so id "12"
        // gives "news-12", and starts NewsTeamSyncService.
        myTeamId = SMApplicationCore.getMyTeamId();
        PushNotificationsActivity.subscribe(getLifecycleActivity(),"news-" + myTeamId);
        getLifecycleActivity().startService(new Intent(getLifecycleActivity(), NewsTeamSyncService.class));
    }


}
