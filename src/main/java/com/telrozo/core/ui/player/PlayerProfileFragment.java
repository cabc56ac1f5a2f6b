/*
 * Shows one tab of a player profile as a vertical feed of item views. The tab is read from the
 * host activity, which must implement PlayerProfileContainer, using the profile type and tab index
 * from the fragment's arguments. The feed is rebuilt when the activity is created, on resume, on
 * becoming visible, and on each PlayerLoaded event. Those events arrive while the fragment is
 * registered on EventBus, from onActivityCreated or onResume until onPause. Screen views are
 * reported once the tab is both visible and loaded. The first two odds containers get ids 100 and
 * 101, and an impression is reported when each becomes fully visible, after a delay or on scroll.
 */
package com.telrozo.core.ui.player;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.PlayerProfileTabData;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.PlayerLoaded;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.ViewUtils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerProfileFragment extends BaseFragment {
    public Context context;
    /**
     * 1 reads the regular PlayerProfile and any other value reads the live one;
     * PlayerFragmentAdapter passes 2 for live.
     */
    public int type;
    /**
     * Index into the chosen profile's own tab list, not the pager position.
     */
    public int tabIndex;
    public PlayerProfileTabData tabData;
    @BindView(R.id.feed_item_container)
    public LinearLayout feedContainer;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    /**
     * Ids given to the first and second odds containers in updateViews, then looked up again by
     * the impression checks.
     */
    public int id100 = 100;
    public int id101 = 101;
    /**
     * Starts true because onActivityCreated ensures registration; onPause clears it so
     * onResume registers again.
     */
    public boolean busRegistered = true;
    /**
     * Set when the tab becomes visible before its data has loaded, so updateViews reports the
     * screen view once the data arrives.
     */
    public boolean isVisible = false;
    /**
     * The firstTime flags allow one delayed impression check per odds container; they are re-armed
     * whenever the feed is rebuilt on resume or on becoming visible.
     */
    public boolean firstTimeVisible = true;
    public boolean firstTimeOtherVisible = true;
    /**
     * True while the matching container is on screen. Scroll tracking reports only when a flag
     * goes from false to true, so scrolling away and back reports again.
     */
    public boolean isNotSeenViewOnScreen = false;
    public boolean isNotSeenView101OnScreen = false;

    public static Fragment newInstance(int type, int pagerPosition, int tabIndex) {
        Fragment fragment = new PlayerProfileFragment();
        Bundle args = new Bundle();
        args.putInt("profile_type", type);
        args.putInt("pager_position", pagerPosition);
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the container's context for the resource and night-mode lookups in updateViews.
        context = container.getContext();
        View v = inflater.inflate(R.layout.fragment_player_profile, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        busRegistered = true;
        // Type and index come from the arguments set in newInstance; getTabData depends on both.
        type = getArguments().getInt("profile_type");
        tabIndex = getArguments().getInt("tab_index");
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        // A null tabData means nothing has been shown yet, and the PlayerLoaded handler covers
        // that case.
        if (tabData != null) {
            updateViews();
            // Rebuilding creates new odds views, so the one-time delayed impression checks are
            // re-armed.
            firstTimeVisible = true;
            firstTimeOtherVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops PlayerLoaded updates while paused; onResume uses busRegistered to register again.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLoaded(final PlayerLoaded event) {
        updateViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible matters; a hide call changes nothing.
        if (!isVisibleToUser) {
            return;
        }
        // If data is not loaded yet, this records that updateViews should report the screen view.
        // If it is loaded, the view is reported now and the feed rebuilt.
        isVisible = tabData == null;
        if (tabData != null) {
            SMApplicationCore.getInstance().trackScreen("Player Profile/" + tabData.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Player Profile/" + tabData.getTitle());

            firstTimeVisible = true;
            firstTimeOtherVisible = true;
            updateViews();
        }
    }

    public final PlayerProfileTabData getTabData() {
        PlayerProfileTabData ret = null;
        // Example: a live tab at pager position 1 has type 2 and tabIndex 1, so tab 1 of the live
        // profile is read. A null profile gives null.
        if (type == 1) {
            PlayerProfile profile = ((PlayerProfileContainer) getActivity()).getPlayerProfile();
            ret = profile != null ? profile.getPlayerProfileData().getTabs().get(tabIndex) : null;
        } else {
            PlayerProfileLive profile = ((PlayerProfileContainer) getActivity()).getPlayerProfileLive();
            ret = profile != null ? profile.getPlayerProfileData().getTabs().get(tabIndex) : null;
        }
        return ret;
    }

    /**
     * Reloads tabData and, when present, replaces every view in the feed container. With no tab
     * data it returns early and leaves the old views in place.
     */
    public final void updateViews() {
        tabData = getTabData();
        if (tabData == null) {
            return;
        }
        if (isVisible) {
            SMApplicationCore.getInstance().trackScreen("Player Profile/" + tabData.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Player Profile/" + tabData.getTitle());
            isVisible = false;
        }
        // Old views are removed first, so odds container ids restart at 100 on each rebuild.
        feedContainer.removeAllViews();

        String teamId = ((PlayerProfileContainer) getActivity()).getTeamId();
        Team team = SMApplicationCore.getInstance().getTeamById(teamId);
        String teamColor = null;
        // Night mode uses a fixed link color written as #rrggbb. The mask drops the alpha byte and
        // %06x pads to six digits, so 0xFF00AAFF becomes "#00aaff".
        if (UIUtils.isNightModeOn(context)) {
            teamColor = String.format("#%06x", context.getResources().getColor(R.color.blue_link_dark) & 0xffffff);
        } else {
            // Day mode uses the team's secondary color, or null when no team matches the id.
            teamColor = team != null ? team.getTeamSecondaryColor() : null;
        }
        // Odds containers get sequential ids (100, 101, ...) so the impression tracking can find them
        int id = id100;
        for (int index = 0; index < tabData.getTabContent().size(); index++) {
            VisualStatStyles.BaseFeedItem feedItem = tabData.getTabContent().get(index);
            if (feedItem != null) {
                // The width is the screen width minus 80 dp, so 1080 px at density 3 gives 1080 -
                // 240 = 840. The index == 0 argument is true only for the first item.
                View feedItemView = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(),
                        feedContainer,
                        feedItem,
                        null,
                        false,
                        SMApplicationCore.getScreenWidth() - (int) (SMApplicationCore.getScreenDensity() * 80),
                        false,
                        index == 0,
                        teamColor,
                        teamColor,
                        null);

                if (feedItemView != null) {
                    feedContainer.addView(feedItemView);
                }
                if (feedItem.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_PLAYER) {
                    // findViewById returns the first match. The previous odds container already
                    // had its id changed, so this finds the one just added.
                    View groupView = feedContainer.findViewById(R.id.player_profile_odds_container);
                    if (groupView != null) {
                        groupView.setId(id);
                        // A third odds container would get 102, which neither impression check
                        // looks for.
                        id++;
                    }
                    VisualStatStyles.Odds odds = (VisualStatStyles.Odds) feedItem;
                    if (!TextUtils.isEmpty(odds.getTracking())) {
                        // groupView may be null here; the delayed task checks for null before
                        // using it.
                        oddsMatchSlipEventTracking(groupView, odds.getTracking());
                    }
                }
            }
        }
    }

    /**
     * Sets up impression reporting for one odds container: a single check 500 ms later for a
     * container already on screen, plus a scroll listener for later appearances.
     */
    public final void oddsMatchSlipEventTracking(View oddsMasterView, String tracking) {

        // Posts to the current thread's Looper. The task runs once and only acts if this view
        // carries one of the two tracked ids.
        new Handler().postDelayed(
                () -> {
                    // Reports at most once per rebuild per container. Clearing firstTimeVisible
                    // stops a repeat check, and setting isNotSeenViewOnScreen stops the scroll
                    // listener reporting the same appearance.
                    if (firstTimeVisible && oddsMasterView != null && oddsMasterView.getId() == id100) {
                        if (ViewUtils.isCompletelyVisible(oddsMasterView, scrollView)) {
                            isNotSeenViewOnScreen = true;
                            firstTimeVisible = false;
                            AnalyticsBuilder.trackOddsImpression(tracking);
                        }
                    }
                    if (firstTimeOtherVisible && oddsMasterView != null && oddsMasterView.getId() == id101) {
                        if (ViewUtils.isCompletelyVisible(oddsMasterView, scrollView)) {
                            isNotSeenView101OnScreen = true;
                            firstTimeOtherVisible = false;
                            AnalyticsBuilder.trackOddsImpression(tracking);
                        }
                    }

                },
                500);
        // A NestedScrollView holds one scroll listener, so each call replaces the last. The
        // remaining listener comes from the last odds item, and its tracking string is used for
        // both containers.
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Looks the container up by id from the root view on every scroll, so it finds
                    // the views from the current rebuild.
                    View firstView = feedContainer.getRootView().findViewById(id100);
                    if (firstView != null && ViewUtils.isView100Visible(firstView, scrollView)) {
                        if (!isNotSeenViewOnScreen) {
                            isNotSeenViewOnScreen = true;
                            firstTimeVisible = false;
                            AnalyticsBuilder.trackOddsImpression(tracking);
                        }
                    } else {
                        // Leaving the view resets the flag, so the next time it becomes visible
                        // another impression is reported.
                        isNotSeenViewOnScreen = false;
                    }
                    View secondView = feedContainer.getRootView().findViewById(id101);
                    if (secondView != null && ViewUtils.isView101Visible(secondView, scrollView)) {
                        if (!isNotSeenView101OnScreen) {
                            isNotSeenView101OnScreen = true;
                            firstTimeOtherVisible = false;
                            AnalyticsBuilder.trackOddsImpression(tracking);
                        }
                    } else {
                        isNotSeenView101OnScreen = false;
                    }
                });
    }
}
