/*
 * Builds and refreshes the overview tab of a live match: news, timeline, top players, box scores,
 * match info, highlights and betting odds slips, and it logs analytics for taps and odds
 * impressions. Lifecycle callbacks and the EventBus MatchLiveLoadedEvent all lead to updateView.
 * It reads the Match from the hosting activity and rebuilds each section only once live data is
 * loaded. Most sections start as ViewStubs that are inflated on first use, and the cached layout
 * fields tell later passes to clear and refill them rather than inflate again. Odds slips are
 * removed and re-inserted on every pass, and the first two get ids 100 and 101 so delayed and
 * scroll-driven checks can send impressions, with flags that limit repeat calls.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.data.types.VisualStatStyles.OddsMatchSlip;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.ForegroundRelativeLayout;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements OnItemClickListener so taps on rows of the news RecyclerView, registered in
 * setupNewsItems, are routed to onItemClick.
 */
public class MatchLiveOverviewFragment extends BaseFragment implements
        RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.match_overview_container)
    public LinearLayout layout;

    @BindView(R.id.match_info_item)
    public LinearLayout matchInfoLayout;
    @BindView(R.id.txt_match_time)
    public TextView txtMatchTime;
    @BindView(R.id.txt_match_date)
    public TextView txtMatchDate;
    @BindView(R.id.txt_match_venue)
    public TextView txtMatchVenue;
    @BindView(R.id.txt_match_country)
    public TextView txtMatchCountry;
    @BindView(R.id.txt_match_temperature)
    public TextView txtMatchTemperature;
    @BindView(R.id.img_match_weather)
    public ImageView imgMatchWeather;
    @BindView(R.id.match_overview_bottom)
    public Space bottomSpaceView;

    /**
     * Cached roots of the inflated sections. For news, highlights, top players and timeline, null
     * means the stub has not been inflated yet. The box score section instead checks whether its
     * id still resolves to a ViewStub.
     */
    public View boxlayout;
    public ViewGroup timeLineLayout;
    public View topPlayerslayout;
    public View newsItemsLayout;
    public View highlightslayout;

    /**
     * Ids that setupOddsIfAvailable gives to the first and second odds match slip containers,
     * since its counter starts at 100. A third slip would get 102, which no tracking check looks
     * for.
     */
    public int id100 = 100;
    public int id101 = 101;

    /**
     * The slip item first seen for each id, kept so later scroll callbacks can report its tracking
     * value. It is assigned only while null and never reset in this class.
     */
    public VisualStatStyles.OddsMatchSlip data100;
    public VisualStatStyles.OddsMatchSlip data101;

    /**
     * Starts true because onActivityCreated registers with the bus. onPause clears it so onResume
     * registers again, and no path registers twice.
     */
    public boolean busRegistered = true;
    public boolean isSeeAllClicked = false;
    /**
     * The two first-time flags gate the delayed page-load impression for ids 100 and 101. Resume
     * and visibility reset them to true, and sending that impression sets them to false.
     */
    public boolean firstTimeVisible = true   ;
    public boolean firstTimeOtherVisible = true;
    /**
     * True while the slip is counted as on screen. The scroll listener sends an impression only
     * when the flag is false and sets it to true, then clears it when the view leaves, so each new
     * appearance can be reported.
     */
    public boolean isNotSeenViewOnScreen= false;
    public boolean isNotSeenView101OnScreen= false;
    /**
     * Set only in setUserVisibleHint, and both impression paths for slip 101 and the delayed path
     * for slip 100 require it.
     */
    public boolean isVisibleToUser =  false;

    public Match match;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields into rootView. The view that is returned may be a
        // card wrapper that UIUtils builds around rootView, titled with the overview string.
        final View rootView = inflater.inflate(R.layout.fragment_match_live_overview, container, false);
        ButterKnife.bind(this, rootView);
        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, rootView, R.string.match_title_overview, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here so live-load events reach onMatchLiveLoadedEvent. The host activity must
        // implement MatchContainer, or the cast on the next lines throws.
        EventBus.getDefault().register(this);
        busRegistered = true;

        match = ((MatchContainer) getActivity()).getMatch();
        // When data is already loaded, the overview renders at once. Otherwise it waits for the
        // MatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Hide notifications are ignored, so the flags and the last rendered state stay as they
        // were.
        if (!isVisible) {
            return;
        }

        if (isVisible) {
            // Each time the tab becomes visible, the screen is tracked and the first-time odds
            // flags are re-armed for this visit. updateView returns early if the view does not
            // exist yet.
            trackViewScreen();
            isVisibleToUser = isVisible;
            firstTimeVisible = true   ;
            firstTimeOtherVisible = true;
            updateView();
        }
    }

    public final void trackViewScreen() {
        SMApplicationCore.getInstance().trackScreen("Live Match/Scores");
    }

    @Override
    public void onResume() {
        // match is still null if onResume comes before onActivityCreated has fetched it. A loaded
        // match is re-rendered, and the odds impressions are re-armed.
        if (match != null && match.isLiveMatchLoaded()) {
            firstTimeVisible = true   ;
            firstTimeOtherVisible = true;
            updateView();
        }
        // This runs after a pause, because onPause unregistered the fragment.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Events posted while paused are not delivered. onResume re-renders from the activity's
        // current match, so those updates still show.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
        super.onPause();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the view work requires. The match
     * is fetched again from the activity because the event's own fields are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer)getActivity()).getMatch();
        updateView();
    }

    public void updateView() {
        // Guards against events or visibility changes that arrive when the fragment is detached or
        // has no view.
        if (getActivity() == null || getView() == null) return;

        View fbView = getView().findViewById(R.id.card_view);
        if (fbView != null) fbView.setVisibility(View.VISIBLE);

        // Nothing is rendered until live data is attached to the match.
        if (match != null && match.isLiveMatchLoaded()) {
            LiveMatchOld liveMatchData = match.getLiveMatch();
            if(!Utils.isEmpty(liveMatchData.getNewsItems())){
                setupNewsItems(liveMatchData.getNewsItems());
            }

            // Each detail item is handed to its section by its type string, and types not listed
            // are skipped. Every call reuses the existing section views, so repeated passes update
            // the sections in place.
            for (LiveMatchOld.LiveMatchScoresDetailItem item : liveMatchData.getScores().getDetailItems()) {
                switch (item.getType()) {
                    case "timeline":
                        setupTimeLineView(item);
                        break;
                    case "topPlayers":
                        setupTopPlayersView(item);
                        break;
                    case "boxScores":
                        setupBoxScoresView(item);
                        break;
                }
            }

            // Odds are set up last so the sections they are placed after are already inflated in
            // the layout when getOddsViewIndex searches it.
            setupMatchInfo();

            setupHighlightsIfAvailable();

            setupOddsIfAvailable();
        }
    }

    public final void setupOddsIfAvailable() {
        // match is non-null here because the only caller, updateView, checks it first.
        LiveMatchOld liveMatch = match.getLiveMatch();
        if (layout == null || liveMatch == null || liveMatch.getOddsItems() == null) {
            return;
        }
        // The counter for slip ids: the first ODDS_MATCH_SLIP gets 100, the second 101, matching
        // id100 and id101.
        int viewId = 100;
        try {
            // Remove all existing odds items
            removeAllOddsViews();

            List<VisualStatStyles.OddsMatchSlip> itemList = liveMatch.getOddsItems();
            for (VisualStatStyles.OddsMatchSlip item : itemList) {
                View oddsContainer = FeedItemDisplayFragment.createOddsMatchSlipView(getActivity(), layout, item, true,null);
                if (oddsContainer != null) {
                    // The tag is the only marker removeAllOddsViews uses to find these views
                    // again.
                    oddsContainer.setTag("odds");

                    // The index is taken against the current children, which include slips already
                    // added in this pass. For example, with the timeline at child 3, two slips
                    // that both sit after "timeline" are each inserted at 4, so the second ends up
                    // above the first.
                    int index = getOddsViewIndex(item.getAfter());
                    layout.addView(oddsContainer, index);
                }
                // Only match-slip items get an id and impression tracking. Other odds item types
                // are just displayed.
                if (item.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP) {
                    View oddsContainerView = oddsContainer.findViewById(R.id.odds_match_slip_container);
                    if(oddsContainerView != null){
                        oddsContainerView.setId(viewId);
                        viewId++;
                    }

                    if (!TextUtils.isEmpty(item.getTracking()) ) {
                        oddsMatchSlipEventTracking(oddsContainerView, item);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop, so the remaining items are not added. It is logged, not
            // rethrown.
            Timber.e(ex);
        }
    }

    /**
     * Tracks impressions in two ways: a check 100 ms after the slip is added, for a slip already
     * on screen at load, and a scroll listener for slips scrolled into view. The second way
     * replaces any earlier listener on scrollView, so only the last call's listener runs, but it
     * finds both slips by id and uses the item it captured only while data100 or data101 is still
     * null.
     */
    public final void oddsMatchSlipEventTracking(View oddsContainerView, VisualStatStyles.BaseFeedItem item) {

        if (oddsContainerView != null && oddsContainerView.getId() == id100 && data100 == null) {
            data100 = (VisualStatStyles.OddsMatchSlip) item;
        }
        if (oddsContainerView != null && oddsContainerView.getId() == id101 && data101 == null) {
            data101 = (VisualStatStyles.OddsMatchSlip) item;
        }

        // For  page load.
        new Handler().postDelayed(() -> {
            // Slip 100 must be visible to the user, not yet reported this visit, and fully inside
            // the scroll view. Setting isNotSeenViewOnScreen stops the scroll listener from
            // reporting it again while it stays on screen.
            if(isVisibleToUser && firstTimeVisible && oddsContainerView!= null && oddsContainerView.getId() == id100 && ViewUtils.isCompletelyVisible(oddsContainerView, scrollView)) {
                isNotSeenViewOnScreen = true;
                firstTimeVisible = false;
                if(data100 == null){
                    data100 = (VisualStatStyles.OddsMatchSlip) item;
                }
                AnalyticsBuilder.trackOddsImpression(data100.getTracking());
            }
            if(isVisibleToUser && firstTimeOtherVisible && oddsContainerView!= null && oddsContainerView.getId() == id101 && ViewUtils.isCompletelyVisible(oddsContainerView, scrollView)) {
                isNotSeenView101OnScreen = true;
                firstTimeOtherVisible = false;
                if(data101 == null){
                    data101 = (VisualStatStyles.OddsMatchSlip) item;
                }
                AnalyticsBuilder.trackOddsImpression(data101.getTracking());
            }
        }, 100);

        // For page scroll
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The lookup uses the id on each scroll event, so it finds the slip views that the
            // latest updateView pass re-created.
            View view100 = layout.getRootView().findViewById(id100);
            // Slip 100 is tested with isView100Visible, while slip 101 uses isCompletelyVisible
            // and also requires isVisibleToUser.
            if (view100 != null && ViewUtils.isView100Visible(view100, scrollView)) {
                if(!isNotSeenViewOnScreen) {
                    // call the tracking
                    isNotSeenViewOnScreen = true;
                    firstTimeVisible = false;
                    if(data100 == null){
                        data100 = (VisualStatStyles.OddsMatchSlip) item;
                    }
                    AnalyticsBuilder.trackOddsImpression(data100.getTracking());

                }
            } else {
                // Leaving the screen re-arms the slip. Scrolling it in sends one impression,
                // scrolling it out clears the flag, and scrolling back sends another.
                isNotSeenViewOnScreen = false;
            }

            // page 2nd call
            View view101 = layout.getRootView().findViewById(id101);
            if (view101 != null && ViewUtils.isCompletelyVisible(view101, scrollView)) {
                if(!isNotSeenView101OnScreen && isVisibleToUser)  {
                    // call the tracking
                    isNotSeenView101OnScreen = true;
                    firstTimeOtherVisible = false;
                    if(data101 == null){
                        data101 = (VisualStatStyles.OddsMatchSlip) item;
                    }
                    AnalyticsBuilder.trackOddsImpression(data101.getTracking());
                }
            } else {
                isNotSeenView101OnScreen = false;
            }
        });
    }

    /**
     * Returns the child index just after the section named by after ("boxScores", "topPlayers" or
     * "timeline"). It returns 0, the top, when after is empty or the named section is not found.
     * For example, with the timeline at child 2, "timeline" returns 3.
     */
    public final int getOddsViewIndex(String after) {
        if (TextUtils.isEmpty(after)) {
            return 0;
        } else {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view.getId() == R.id.match_scores_box) {
                    if (after.equals("boxScores")) {
                        return i + 1;
                    }
                } else if (view.getId() == R.id.match_top_players) {
                    if (after.equals("topPlayers")) {
                        return i + 1;
                    }

                } else if (view.getId() == R.id.match_timeline) {
                    if (after.equals("timeline")) {
                        return i + 1;
                    }
                }
            }
        }
        return 0;
    }

    public final void removeAllOddsViews() {
        // Iterate backwards so that removing a child does not skip the next one
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View view = layout.getChildAt(i);
            Object tag = view.getTag();
            // Only direct children of layout tagged "odds" are removed. Slips nested deeper are
            // not reached.
            if (tag != null && tag.equals("odds")) {
                layout.removeViewAt(i);
            }
        }
    }

    public final void setupNewsItems(ArrayList<NewsDisplayItem> newsItems) {
        // True on the first call, when the ViewStub still has to be inflated. Later calls reuse
        // the inflated view found under the same id.
        final boolean newsViewCreated = newsItemsLayout == null;
        View newsViewWrapper = layout.findViewById(R.id.match_news_items);
        if (newsViewCreated) {
            ViewStub viewStub = (ViewStub) newsViewWrapper;
            newsViewWrapper = viewStub.inflate();
        }

        newsItemsLayout = newsViewWrapper;
        final ForegroundRelativeLayout moreRecapView = newsItemsLayout.findViewById(R.id.more_recap);
        final ArrayList<NewsDisplayItem> displayItems = new ArrayList<>();
        // With more than two items, only the first two are listed and the "more" button is shown.
        // With two or fewer, the full list is used and the button keeps the visibility it already
        // has.
        if(newsItems.size()>2){
            displayItems.add(newsItems.get(0));
            displayItems.add(newsItems.get(1));
            moreRecapView.setVisibility(View.VISIBLE);
        }

        final RecyclerView recyclerView = newsItemsLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Once see-all has been tapped, later refreshes keep the full list. For example, with 5
        // news items the first render shows 2, a tap shows 5, and every refresh after that still
        // shows 5.
        recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), (newsItems.size()>2)?(isSeeAllClicked?newsItems:displayItems ):newsItems));
        // addOnItemTouchListener adds another listener on every call, so this setup is done only
        // once to avoid duplicate click callbacks. The layout manager and adapter are replaced on
        // every pass.
        if (newsViewCreated) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        }
        // The listener is replaced on each pass and captures that pass's newsItems, so a tap
        // expands to the newest list.
        moreRecapView.setOnClickListener(view -> {
            recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), newsItems));
            recyclerView.invalidate();
            isSeeAllClicked = true;
            moreRecapView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // The tapped item is read from whichever adapter is current, whether short or full, so
        // position maps to the list that is on screen.
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) recyclerView.getAdapter();
        NewsDisplayItem newsDisplayItem = adapter.getItem(position);
        if (newsDisplayItem == null) {
            return;
        }
        NewsItem newsItem = newsDisplayItem.getNewsItem();
        String viewType = newsItem.getViewType();

        // Only "news" and "brightcove-video" items react to a tap. Other view types do nothing.
        switch (viewType) {
            case "news":
                // Opens the article, then logs an article view with its headline and the fixed tap
                // location "live/post match".
                NewsFragment.startNewsActivity(getActivity(), newsItem, view);
                Bundle data = new Bundle();
                data.putString(AnalyticsBuilder.smParam_title_key, newsDisplayItem.getNewsItem().getHeadline());
                data.putString(AnalyticsBuilder.smParam_tap_location_key, "live/post match");
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, data);
                break;
            case "brightcove-video":
                // The video activity gets the tapped id along with the adapter's whole news list,
                // and the tap is logged as a video attempt.
                BrightcoveVideoActivity.startVideoActivity(getActivity(), newsItem.getId(), adapter.getNewsItemList());

                Bundle data1 = new Bundle();
                data1.putString(AnalyticsBuilder.smParam_video_id, newsItem.getId());
                data1.putString(AnalyticsBuilder.smParam_tap_location_key, "live/post match");
                data1.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, data1);


                break;
        }
    }

    public final void setupHighlightsIfAvailable() {
        // The section is shown only when the scores have a non-empty highlights list. The text
        // comes from a separate highlights text field, not from that list.
        if (match.getLiveMatch().getScores() != null && !Utils.isEmpty(match.getLiveMatch().getScores().getHighlights())) {
            String content = match.getLiveMatch().getScores().getHighligtsText();

            // Inflate highlights layout
            final boolean createView = highlightslayout == null;
            View view = layout.findViewById(R.id.match_highlights);
            if (createView) {
                ViewStub viewStub = (ViewStub) view;
                view = viewStub.inflate();
            }
            highlightslayout = view;
            final TextView txtHighlight = highlightslayout.findViewById(R.id.txt_match_highlights);
            txtHighlight.setText(content);
        }
    }

    /**
     * Fills the always-present match info block. It expects the live match to have scores with
     * weather data.
     */
    public final void setupMatchInfo() {
        matchInfoLayout.setVisibility(View.VISIBLE);

        LiveMatchOld liveMatch = match.getLiveMatch();

        // Match time
        txtMatchTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(match.getDateTime()));

        // Match date
        txtMatchDate.setText(DateUtils.createStringFromDate(match.getDateTime(), "EEEE, d MMMM yyyy"));

        // Match venue
        txtMatchVenue.setText(match.getVenue() != null ? match.getVenue().getName() : getString(R.string.unknown_venue));
        // With no venue, the name falls back to a string resource and the country is left blank.
        txtMatchCountry.setText(match.getVenue() != null ? match.getVenue().getLocation() : "");

        // weather
        txtMatchTemperature.setText(liveMatch.getScores().getWeather().getText());

        // The weather icon URL is built for a 72x72 version, and Picasso loads it into the view
        // asynchronously.
        String imageUrl =
                ImageUtils.createVersionedImageUrl(getActivity(), liveMatch.getScores().getWeather().getImageVersion(), "72x72");
        Picasso.get().load(imageUrl).into(imgMatchWeather);
    }

    public final void setupBoxScoresView(LiveMatchOld.LiveMatchScoresDetailItem item) {
        if (layout == null) return;

        LiveMatchOld.LiveMatchScoresDetailItemBoxScores boxScoresItem = (LiveMatchOld.LiveMatchScoresDetailItemBoxScores) item;

        // This section detects first use by whether the id still resolves to a ViewStub, not by a
        // cached field as the other sections do.
        final boolean createView = layout.findViewById(R.id.match_scores_box) instanceof ViewStub;
        View view = layout.findViewById(R.id.match_scores_box);
        if (createView) {
            ViewStub viewStub = (ViewStub) view;
            view = viewStub.inflate();
        }
        boxlayout = view;

        TableRow rowHeader = boxlayout.findViewById(R.id.row_scores_box_header);
        TableRow rowHome = boxlayout.findViewById(R.id.row_scores_box_home);
        TableRow rowAway = boxlayout.findViewById(R.id.row_scores_box_away);
        if (!createView) {
            // Remove old score children
            rowHeader.removeViewsInLayout(1, rowHeader.getChildCount() - 1);
            rowHome.removeViewsInLayout(1, rowHome.getChildCount() - 1);
            rowAway.removeViewsInLayout(1, rowAway.getChildCount() - 1);
        }

        // Add team logo and abbreviation
        ImageView imgTeamHome = boxlayout.findViewById(R.id.img_box_home);
        TeamImageManager2.getInstance().loadSmall(imgTeamHome, match.getH());
        ImageView imgTeamAway = boxlayout.findViewById(R.id.img_box_away);
        TeamImageManager2.getInstance().loadSmall(imgTeamAway, match.getA());

        TextView txtTeamHome = boxlayout.findViewById(R.id.txt_box_home);
        txtTeamHome.setText(getTeamHomeAbbreviation());
        TextView txtTeamAway = boxlayout.findViewById(R.id.txt_box_away);
        txtTeamAway.setText(getTeamAwayAbbreviation());
        // With more than four header columns, the team abbreviations are hidden and only the logos
        // remain.
        if (boxScoresItem != null && !Utils.isEmpty(boxScoresItem.getHeaders()) && boxScoresItem.getHeaders().size() > 4) {
            txtTeamHome.setVisibility(View.GONE);
            txtTeamAway.setVisibility(View.GONE);
        }

        // Add header titles
        for (String header : boxScoresItem.getHeaders()) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.match_scores_box_header_item, rowHeader, false);
            textView.setText(header);
            rowHeader.addView(textView);
        }

        // Add home values
        for (String value : boxScoresItem.getHomeValues()) {
            View itemView = createScoreBoxItemView(rowHome, value);
            rowHome.addView(itemView);
        }

        // Add away values
        for (String value : boxScoresItem.getAwayValues()) {
            View itemView = createScoreBoxItemView(rowAway, value);
            rowAway.addView(itemView);
        }
    }

    public final String getTeamHomeAbbreviation() {
        // Casts the host to MatchLiveActivity, so this needs that activity, not just a
        // MatchContainer. It returns an empty string when there is no team.
        Team team = ((MatchLiveActivity) getActivity()).getTeamHome();
        return team != null ? team.getAbbreviation() : "";
    }

    public final String getTeamAwayAbbreviation() {
        Team team = ((MatchLiveActivity) getActivity()).getTeamAway();
        return team != null ? team.getAbbreviation() : "";
    }

    public final View createScoreBoxItemView(TableRow rowHome, String value) {
        // The row is passed as the parent so the cell's layout params are applied, but with attach
        // set to false so the caller adds it.
        View scoreBoxItem = LayoutInflater.from(getActivity()).inflate(R.layout.match_scores_box_item,
                rowHome, false);
        TextView textView = scoreBoxItem.findViewById(R.id.txt_score_box_item);
        textView.setText(value);
        return scoreBoxItem;
    }

    public final void setupTopPlayersView(LiveMatchOld.LiveMatchScoresDetailItem item) {
        if (layout == null) return;

        LiveMatchOld.LiveMatchScoresDetailItemTopPlayers topPlayersItem = (LiveMatchOld.LiveMatchScoresDetailItemTopPlayers) item;
        // A boolean resource chooses between the three-photo variant and the two-column box
        // variant.
        if (getResources().getBoolean(R.bool.is_match_top_players_images)) {
            setupTopPlayersImagesView(topPlayersItem);
        } else {
            setupTopPlayersBoxView(topPlayersItem);
        }
    }

    public final void setupTopPlayersImagesView(LiveMatchOld.LiveMatchScoresDetailItemTopPlayers data) {
        final boolean createView = topPlayerslayout == null;
        View view = layout.findViewById(R.id.match_top_players_images);
        if (createView) {
            ViewStub viewStub = (ViewStub) view;
            view = viewStub.inflate();
        }
        topPlayerslayout = view;

        // There are three fixed slots for player indexes 0 to 2. Each slot is set up on its own,
        // so a missing player affects only its slot.
        setupTopPlayerImageItem(R.id.match_top_player1, data, 0);
        setupTopPlayerImageItem(R.id.match_top_player2, data, 1);
        setupTopPlayerImageItem(R.id.match_top_player3, data, 2);
    }

    public final void setupTopPlayerImageItem(int layoutId, LiveMatchOld.LiveMatchScoresDetailItemTopPlayers data, int index) {
        try {
            View itemLayout = topPlayerslayout.findViewById(layoutId);
            // With fewer players than the slot index, this throws, the error is caught and logged,
            // and the slot keeps its previous content.
            LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer item = data.getPlayers().get(index);

            final Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(item.getPlayerId()));
            ImageView imgView = itemLayout.findViewById(R.id.img_player);
            PlayerImageManager.getInstance().loadThumbnail(imgView, player);
            // A tap opens the app module's player profile activity with the player, match id and
            // live flag, then logs a player view. The name is added only when the player was found
            // in the app's cache.
            imgView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
                intent.putExtra("player", (Parcelable) player);
                intent.putExtra("match_id", match.getId());
                intent.putExtra("is_live", match.isLiveDataAttached());
                getActivity().startActivity(intent);

                Bundle data12 = new Bundle();
                data12.putString(AnalyticsBuilder.smParam_tap_location_key, "live match");
                if (player != null) {
                    data12.putString(AnalyticsBuilder.smParam_name, player.getFullName());
                }
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, data12);
            });

            // The name is split on whitespace: the first token becomes the first name and the
            // second the last name. "A B C" shows "A" and "B". A single-word name throws at the
            // second nextToken, which is caught, leaving the last name unchanged.
            StringTokenizer tokens = new StringTokenizer(item.getPlayerName());

            final TextView txtPlayerPoints = itemLayout.findViewById(R.id.txt_player_points);
            txtPlayerPoints.setText(item.getSubText());

            TextView txtPlayerFirstName = itemLayout.findViewById(R.id.txt_player_first_name);
            txtPlayerFirstName.setText(tokens.nextToken());
            TextView txtPlayerLastName = itemLayout.findViewById(R.id.txt_player_last_name);
            txtPlayerLastName.setText(tokens.nextToken());
        } catch (Exception ex) {
            Timber.e(ex, "Error in top player setup");
        }
    }

    public final void setupTopPlayersBoxView(LiveMatchOld.LiveMatchScoresDetailItemTopPlayers data) {
        final boolean createView = topPlayerslayout == null;
        View view = layout.findViewById(R.id.match_top_players);
        if (createView) {
            ViewStub viewStub = (ViewStub) view;
            view = viewStub.inflate();
        }
        topPlayerslayout = view;

        ImageView imgHome = topPlayerslayout.findViewById(R.id.img_top_players_home);
        TeamImageManager2.getInstance().loadSmall(imgHome, match.getH());
        ImageView imgAway = topPlayerslayout.findViewById(R.id.img_top_players_away);
        TeamImageManager2.getInstance().loadSmall(imgAway, match.getA());

        ViewGroup left = topPlayerslayout.findViewById(R.id.top_players_left);
        ViewGroup right = topPlayerslayout.findViewById(R.id.top_players_right);
        // On a refresh, the previous player rows are removed before the current list is added
        // again.
        if (!createView) {
            left.removeAllViews();
            right.removeAllViews();
        }
        for (LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer topPlayer : data.getPlayers()) {
            // A player whose team id equals the home id goes left, and any other team id goes
            // right. The full name comes from the live match's players map, keyed by player id.
            if (topPlayer.getTeamId() == match.getH()) {
                LiveMatchOld.LiveMatchTeamPlayer liveMatchPlayer = match.getLiveMatch().getPlayers().get(topPlayer.getPlayerId());
                // Inflating with a null parent ignores the root layout params in the XML, so the
                // row gets the container's default params when it is added.
                View homeTopPlayer = getActivity().getLayoutInflater().inflate(R.layout.match_top_players_left, null);
                TextView txtPlayerTitle = homeTopPlayer.findViewById(R.id.txt_top_player_title);
                txtPlayerTitle.setText(liveMatchPlayer.getFullName());
                TextView t = homeTopPlayer.findViewById(R.id.txt_top_player_subtitle);
                t.setText(topPlayer.getSubText());
                left.addView(homeTopPlayer);
            } else {
                LiveMatchOld.LiveMatchTeamPlayer liveMatchPlayer = match.getLiveMatch().getPlayers().get(topPlayer.getPlayerId());
                View awayTopPlayer = getActivity().getLayoutInflater().inflate(R.layout.match_top_players_right, null);
                TextView txtPlayerTitle = awayTopPlayer.findViewById(R.id.txt_top_player_title);
                txtPlayerTitle.setText(liveMatchPlayer.getFullName());
                TextView t = awayTopPlayer.findViewById(R.id.txt_top_player_subtitle);
                t.setText(topPlayer.getSubText());
                right.addView(awayTopPlayer);
            }
        }
    }

    public final void setupTimeLineView(LiveMatchOld.LiveMatchScoresDetailItem item) {
        if (layout == null) return;

        LiveMatchOld.LiveMatchScoresTimeLineItem timelineItem = (LiveMatchOld.LiveMatchScoresTimeLineItem) item;

        // The first call inflates the stub, and later calls clear and rebuild the rows in the same
        // container.
        final boolean createView = timeLineLayout == null;
        View view = layout.findViewById(R.id.match_timeline);
        if (createView) {
            ViewStub viewStub = (ViewStub) view;
            view = viewStub.inflate();
        }
        timeLineLayout = (ViewGroup) view;

        ViewGroup container = timeLineLayout.findViewById(R.id.match_timeline_container);
        if (!createView) {
            container.removeAllViews();
        }

        // Each event becomes one row. Home events fill the left name and minute fields and away
        // events fill the right ones, and the other side's fields are left as the layout sets
        // them.
        for (int i = 0; i < timelineItem.getEvents().size(); i++) {
            LiveMatchOld.LiveMatchScoresTimeLineEvent timeLineEvent = timelineItem.getEvents().get(i);

            boolean isHome = timeLineEvent.isHomeTeam();
            String shortTitle = timeLineEvent.getShortTitle();
            String time = timeLineEvent.getTime();
            String border = timeLineEvent.getBorder();
            View timeLineItem = getActivity().getLayoutInflater().inflate(R.layout.match_goal_item, null);
            TextView t1 = timeLineItem.findViewById(R.id.home_player_name);
            TextView t2 = timeLineItem.findViewById(R.id.home_minutes);
            TextView t3 = timeLineItem.findViewById(R.id.away_player_name);
            TextView t4 = timeLineItem.findViewById(R.id.away_minutes);
            ImageView i1 = timeLineItem.findViewById(R.id.event_image);
            View i2 = timeLineItem.findViewById(R.id.event_image_container);
            View d1 = timeLineItem.findViewById(R.id.event_inner_divider);
            // Each event's icon is loaded through Picasso from a versioned 72x72 image URL.
            String imageUrl = ImageUtils.createVersionedImageUrl(getActivity(), timeLineEvent.getImage(), "72x72");
            Picasso.get().load(imageUrl).into(i1);
            // A "top" border uses the top drawable, shows the inner divider and zeroes the icon
            // margins. A "bottom" border uses the bottom drawable and zeroes the margins. Any
            // other value keeps the layout's defaults.
            if ("top".equals(border)) {
                i2.setBackgroundResource(R.drawable.match_timeline_item_top);
                d1.setVisibility(View.VISIBLE);
                // The params are changed in place before the row is added, so the new margins take
                // effect when it is first laid out.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) i2.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            } else if ("bottom".equals(border)) {
                i2.setBackgroundResource(R.drawable.match_timeline_item_bottom);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) i2.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
            if (isHome) {
                t1.setText(shortTitle);
                t2.setText(time);
            } else {
                t3.setText(shortTitle);
                t4.setText(time);
            }
            container.addView(timeLineItem);
            timeLineItem.setVisibility(View.VISIBLE);
        }
    }

}
