/*
 * Builds one tab of a match's pre-match screen. The tab kind and title arrive through the
 * arguments bundle made by newInstance, and the Match comes from the hosting MatchContainer
 * activity. updateView clears the container and rebuilds it from the feed item list that getData
 * picks for that kind. For the PREVIEW kind it also adds a news recap card and a TV guide card
 * before the feed items, and a match info card and bottom spacer after them. updateView runs when
 * the activity is created with preview data already loaded, on resume, when the tab becomes
 * visible, and on a MatchPreviewLoadedEvent from EventBus. Odds slip items get numeric view ids so
 * that delayed and scroll-driven checks can log an impression for the first two slips, guarded by
 * shared visibility flags.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.data.types.TVGuideChannel;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideMatchTime;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.MatchPreviewLoadedEvent;
import com.telrozo.core.event.TVRegionSelectedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.settings.TVRegionDialogFragment;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchPreviewFragment extends BaseFragment
{
    /**
     * View ids given to the first and second odds slip containers. The scroll listener looks them
     * up by these ids from the root view, so they must match the values updateView assigns.
     */
    public int id100 = 100;
    public int id101 = 101;
    /**
     * Tracks whether this fragment is subscribed on EventBus. onPause unregisters and sets it to
     * false, and onResume registers again only when it is false.
     */
    public boolean busRegistered = true;
    @BindView(R.id.match_preview_container)
    public LinearLayout layout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    /**
     * Set once the recap's more control is tapped. Later rebuilds of the recap then list every
     * news item instead of just the first.
     */
    public boolean isSeeAllClicked;
    public boolean isVisibleToUser;
    public MatchPreviewFragmentType type;
    public Match match;
    public String pageTitle;
    public View recapView;
    /**
     * These let the delayed check log an impression for slip 100 or 101 at most once per reset.
     * They are set back to true whenever the tab is shown or resumes with loaded data.
     */
    public boolean firstTimeVisible = true;
    public boolean firstTimeOtherVisible = true;
    /**
     * True while the slip with id 100 counts as on screen. The scroll listener logs an impression
     * only when this changes from false to true, and clears it when the slip leaves view, so each
     * new appearance is logged again. The 101 flag works the same way.
     */
    public boolean isNotSeenViewOnScreen = false;
    public boolean isNotSeenView101OnScreen = false;
    /**
     * Feed items for the first and second odds slips, whose tracking values are sent with
     * impressions. Each is filled once and not replaced by later rebuilds.
     */
    public VisualStatStyles.OddsMatchSlip data100;
    public VisualStatStyles.OddsMatchSlip data101;

    /**
     * Stores the type as its ordinal, plus the title and pager position, in the arguments so they
     * survive fragment recreation; onCreate reads the type back with fromOrdinal. pageTitle must
     * not be null because toString is called on it.
     */
    public static MatchPreviewFragment newInstance(MatchPreviewFragmentType type, CharSequence pageTitle, int positionType )
    {
        MatchPreviewFragment f = new MatchPreviewFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", type.ordinal());
        args.putString("fragment_title", pageTitle.toString());
        args.putInt("pager_position_type", positionType);
        f.setArguments(args);
        return f;
    }
    /**
     * Set from the container in onCreateView and used for night mode and resource lookups in
     * updateView.
     */
    public Context context;
    /**
     * Id of the last ad item placed by updateView. It is passed to the shared display helper to
     * pause, resume and destroy that ad view, and kept across recreation through the saved state.
     */
    public String adsKey;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        this.context=container.getContext();
        View v=inflater.inflate(R.layout.fragment_match_preview, container, false);
        ButterKnife.bind(this,v);
        // On tablets the returned view may be the inflated layout wrapped in a card, built from
        // the title and pager position arguments. The bound fields still point into the inner
        // layout bound above.
        return UIUtils.inflateCardViewWrapperIfTablet(container,v,getArguments().getString("fragment_title"),getArguments().getInt("pager_position_type"),false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pageTitle=getArguments().getString("fragment_title");
        // Yields null for an ordinal that matches no constant; getData then returns null and
        // updateView draws nothing.
        type = MatchPreviewFragmentType.fromOrdinal(getArguments().getInt("fragment_type"));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden is ignored, so isVisibleToUser stays true once set, and the impression
        // gates are reset only when the tab is shown.
        if (!isVisibleToUser){ return; }
        if (isVisibleToUser)
        {
            this.isVisibleToUser = isVisibleToUser;
            firstTimeVisible=true;
            firstTimeOtherVisible=true;
            // getView is null before onCreateView, so in that case the build is left to
            // onActivityCreated or the preview loaded event.
            if (getView() != null) {
                updateView();
            }
            // pageTitle is only set in onCreate, so before that the title comes straight from the
            // arguments.
            String title = TextUtils.isEmpty(pageTitle)?getArguments().getString("fragment_title"):pageTitle;
            trackScreenView(title);
        }
    }

    /**
     * Maps the tab title, ignoring case, to a screen name. Any title other than the three listed
     * is reported as Overview: 'HISTORY' gives 'Pre Match/History' and 'Preview' gives 'Pre
     * Match/Overview'.
     */
    public final void trackScreenView(String title) {
        String titleToShow = "Overview";
        if (title.equalsIgnoreCase("head to head")){
            titleToShow = "Head to Head";
        } else if (title.equalsIgnoreCase("history")){
            titleToShow = "History";
        }else if (title.equalsIgnoreCase("kpis")){
            titleToShow = "KPIs";
        }

        String screenName = "Pre Match/"+titleToShow;
        SMApplicationCore.getInstance().trackScreen(screenName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Marks busRegistered so that onResume, which runs after this, does not register a second
        // time.
        EventBus.getDefault().register(this);
        busRegistered = true;

        // The host activity must implement MatchContainer, or this cast throws.
        match = ((MatchContainer)getActivity()).getMatch();
        // Restores the ad key saved in onSaveInstanceState, so the ad view from before recreation
        // can still be resumed or destroyed.
        if(savedInstanceState!=null){
            adsKey = (String)savedInstanceState.get("adsKey");
        }

        // If the preview is not loaded yet, the view is built later by onMatchPreviewLoadedEvent.
        if(match.isPreviewMatchLoaded()){
            updateView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("adsKey",adsKey);
    }

    @Override
    public void onResume()
    {
        // match is null until onActivityCreated. Resuming with loaded data rebuilds the view and
        // reopens the impression gates.
        if(match!=null && match.isPreviewMatchLoaded())
        {
            firstTimeVisible=true;
            firstTimeOtherVisible=true;
            updateView();
        }

        if(!busRegistered)
        {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        super.onResume();
        FeedItemDisplayFragment.getInstance().resumeAdView(adsKey);
    }

    @Override
    public void onPause()
    {
        // While paused, preview and region events no longer reach this fragment; onResume
        // registers again.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
        FeedItemDisplayFragment.getInstance().pauseAdView(adsKey);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The ad view lives in this layout, so it is released together with the view hierarchy.
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the feed item list stored in the loaded preview for this tab kind. It returns null
     * when the type is unknown, when the preview is not loaded, or for kinds with no table here
     * (KPIS and LINE_UPS). match must already be set.
     */
    public final ArrayList<VisualStatStyles.BaseFeedItem> getData()
    {
        if(type == null )
        {
            return null;
        }


        if(!match.isPreviewMatchLoaded())
        {
            return null;
        }

        PreviewMatchOld previewData = match.getPreviewMatch();

        switch(type)
        {
            case PREVIEW:
                return previewData.getPreviewTable();

            case HISTORY:
                return previewData.getHistoryTable();

            case HEAD_TO_HEAD:
                return previewData.getHeadToHeadTable();

            default:
                return null;
        }

    }

    public void updateView()
    {
        // Nothing is rebuilt when there is no data, or when the activity is gone or finishing.
        ArrayList<VisualStatStyles.BaseFeedItem> data = getData();

        if(data != null && getActivity()!=null && !getActivity().isFinishing())
        {

            // Remove existing content
            if(layout!=null){
                // The old ad view is destroyed before its container is cleared, because the loop
                // below may create a new ad under a new key.
                FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
                layout.removeAllViews();
            }

            // Shows the card wrapper, if the root view has one, now that there is content.
            View cardView = getView().findViewById(R.id.card_view);
            if(cardView!=null) cardView.setVisibility(View.VISIBLE);

            // Secondary colors for the home and away teams.
            Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
            Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));
            String homeTeamSecondaryColor = null;
            String awayTeamSecondaryColor = null;
            // In night mode, a fixed color and the app color replace the team colors, and the
            // flip_home_away_teams resource swaps which side gets which. Both stay null when the
            // home team is unknown. For example, with flipping off, the home side gets the fixed
            // color and the away side gets the app color.
            if(UIUtils.isNightModeOn(context)){
                awayTeamSecondaryColor = UIUtils.getAppSpecificColor(context);
                homeTeamSecondaryColor = homeTeam!=null?(context.getResources().getBoolean(R.bool.flip_home_away_teams)?awayTeamSecondaryColor:"#5E97FF"):null;
                awayTeamSecondaryColor = homeTeam!=null?(context.getResources().getBoolean(R.bool.flip_home_away_teams)?"#5E97FF":awayTeamSecondaryColor):null;
            }else{
                // Otherwise each side uses its own team's secondary color, or null when that team
                // id is not found.
                homeTeamSecondaryColor = homeTeam!=null?homeTeam.getTeamSecondaryColor():null;
                awayTeamSecondaryColor = awayTeam!=null?awayTeam.getTeamSecondaryColor():null;
            }


            if (type == MatchPreviewFragmentType.PREVIEW)
            {
                // The recap and TV guide are added before the feed items, so they appear above
                // them.
                setupMatchRecapView();

                setupTvGuideView();
            }

            // Odds slip containers get consecutive ids starting at 100.
            int idnum=100;

            for(int i =0;i<data.size();i++)
            {

               VisualStatStyles.BaseFeedItem item = data.get(i);
               // Each ad item overwrites the stored key, so when there are several ads only the
               // last one's key is kept.
               if (item.getType() == FeedItemDisplayFragment.FeedItemType.AD) {
                   adsKey = ((VisualStatStyles.AdItem) item).getAdItemId();
               }
               // Only the first item is flagged as first. The team colors and the 'preview' label
               // are passed through to the shared builder.
               View v = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), layout,item, null, false, SMApplicationCore.getScreenWidth(), false, i == 0,homeTeamSecondaryColor,awayTeamSecondaryColor,"preview");
               if (v != null)
               {
                   // Make sure we remove the view from its current parent if any.
                   ViewGroup parent = (ViewGroup) v.getParent();
                   if (parent != null)
                   {
                       parent.removeView(v);
                   }

                   layout.addView(v);
               }
                // The odds container inside each slip view gets the next id: the first gets 100,
                // the second 101, and a third would get 102, which no impression check looks at.
                // data100 and data101 keep the first items given those ids.
                if(item.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP){
                    View oddsView = v.findViewById(R.id.odds_match_slip_container);
                    if(oddsView != null){
                        oddsView.setId(idnum);
                        if (idnum == id100 && data100 == null) {
                            data100 = (VisualStatStyles.OddsMatchSlip) item;
                        } else if (idnum == id101 && data101 == null) {
                            data101 = (VisualStatStyles.OddsMatchSlip) item;
                        }
                        idnum++;
                    }
                    // Only slips with a tracking value get impression tracking.
                    if(!TextUtils.isEmpty(((VisualStatStyles.OddsMatchSlip) item).getTracking())){
                        oddsMatchSlipEventTracking(oddsView,item);
                    }
                }
            }

            // The match info card and a bottom spacer go after the feed items.
            if (type == MatchPreviewFragmentType.PREVIEW)
            {
                setupMatchInfoView();

                // Add bottom banner padding
                View bottomBanner = LayoutInflater.from(getActivity()).inflate(R.layout.empty_banner_stub,layout,false);
                layout.addView(bottomBanner);

            }
        }
    }

    /**
     * Logs odds slip impressions in two ways: a one-off check shortly after the view is built, and
     * a scroll listener. The delayed check logs the given slip only if it has id 100 or 101, is
     * fully visible inside scrollView and its first-time gate is still open. It then closes the
     * gate and marks the slip as on screen, so the scroll listener does not log it again. Each
     * call replaces the scroll view's listener, so only the one set by the last tracked slip runs,
     * and it looks up both ids itself.
     */
    public final void oddsMatchSlipEventTracking(final View view, VisualStatStyles.BaseFeedItem item) {
        // Measured 100 ms later on the calling thread's looper rather than at once, after the
        // views just added have had a chance to be laid out.
        new Handler().postDelayed(

                () -> {
                    /* view 100 check */
                    if (firstTimeVisible) {
                        if (view != null&&view.getId() == id100) {
                            if(ViewUtils.isCompletelyVisible(view, scrollView)){
                                isNotSeenViewOnScreen = true;
                                firstTimeVisible = false;
                                // Falls back to the item passed in when updateView did not record
                                // this slip's data.
                                if (data100 == null) {
                                    VisualStatStyles.OddsMatchSlip data = (VisualStatStyles.OddsMatchSlip) item;
                                    data100 = data;
                                }
                                //Track impression
                                AnalyticsBuilder.trackOddsImpression(data100.getTracking());
                            }
                        }
                    }

                    /* view 101 check */
                    if (firstTimeOtherVisible) {
                        if (view != null&&view.getId() == id101) {
                            if(ViewUtils.isCompletelyVisible(view, scrollView)){
                                isNotSeenView101OnScreen = true;
                                firstTimeOtherVisible = false;
                                if (data101 == null) {
                                    VisualStatStyles.OddsMatchSlip data = (VisualStatStyles.OddsMatchSlip) item;
                                    data101 = data;
                                }
                                //Track impression
                                AnalyticsBuilder.trackOddsImpression(data101.getTracking());
                            }
                        }

                    }

                }

                , 100);

        /*
         * Detect scroll changes.
         */
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // On each scroll, both slips are looked up by id and checked. An impression is logged
            // when a slip becomes visible after being out of view, and leaving view rearms it.
            View prgView100 = layout.getRootView().findViewById(id100);
            if (null != prgView100 && ViewUtils.isView100Visible(prgView100, scrollView)) {
                if (!isNotSeenViewOnScreen) {
                    isNotSeenViewOnScreen = true;
                    firstTimeVisible = false;
                    //Track impression
                    if (data100 == null) {
                        // If data100 was never set, the item from the call that installed this
                        // listener is used.
                        VisualStatStyles.OddsMatchSlip data = (VisualStatStyles.OddsMatchSlip) item;
                        data100 = data;
                    }
                    AnalyticsBuilder.trackOddsImpression(data100.getTracking());
                }
            } else {
                isNotSeenViewOnScreen = false;
            }
            View prgView101 = layout.getRootView().findViewById(id101);
            if (null != prgView101 && ViewUtils.isView101Visible(prgView101, scrollView)) {
                if (false == isNotSeenView101OnScreen) {
                    // Unlike slip 100, slip 101 is only logged once the tab has been shown to the
                    // user.
                    if (isVisibleToUser) {
                        isNotSeenView101OnScreen = true;
                        firstTimeOtherVisible = false;
                        //Track impression
                        if (data101 == null) {
                            VisualStatStyles.OddsMatchSlip data = (VisualStatStyles.OddsMatchSlip) item;
                            data101 = data;
                        }
                        AnalyticsBuilder.trackOddsImpression(data101.getTracking());
                    }
                }
            } else {
                isNotSeenView101OnScreen = false;
            }
        });
    }

    /**
     * Builds the date, time, venue and weather card from the match and its preview and appends it
     * to layout. It does nothing until preview data is attached.
     */
    public final void setupMatchInfoView()
    {
        if(match==null || !match.isPreviewDataAttached()){
            return;
        }

        View matchInfoView = getActivity().getLayoutInflater().inflate(R.layout.match_info, null);
        matchInfoView.setVisibility(View.VISIBLE);

        PreviewMatchOld previewMatch = match.getPreviewMatch();

        TextView txtMatchDate = (TextView) matchInfoView.findViewById(R.id.txt_match_date);
        txtMatchDate.setText(DateUtils.createStringFromDate(match.getDateTime(),"EEEE, d MMMM yyyy"));

        TextView txtMatchTime = (TextView) matchInfoView.findViewById(R.id.txt_match_time);

        // The time uses the device locale's short time format, while the date above uses a fixed
        // weekday, day, month and year pattern.
        DateFormat serverDate = DateFormat.getTimeInstance(DateFormat.SHORT);
        txtMatchTime.setText(serverDate.format(match.getDateTime()));

        TextView txtMatchVenue = (TextView) matchInfoView.findViewById(R.id.txt_match_venue);
        // A missing venue shows the unknown venue string and leaves the location empty.
        txtMatchVenue.setText(match.getVenue()!=null?match.getVenue().getName():getString(R.string.unknown_venue));

        TextView txtMatchCountry = (TextView) matchInfoView.findViewById(R.id.txt_match_country);
        txtMatchCountry.setText(match.getVenue()!=null?match.getVenue().getLocation():"");

        TextView txtMatchTemperature = (TextView) matchInfoView.findViewById(R.id.txt_match_temperature);
        txtMatchTemperature.setText(previewMatch.getWeatherText());

        ImageView imgMatchWeather = (ImageView) matchInfoView.findViewById(R.id.img_match_weather);
        imgMatchWeather.setImageDrawable(previewMatch.getWeartherDrawable());

        layout.addView(matchInfoView);
    }

    /**
     * Shows the preview's news items in a card. When there are several, only the first is listed
     * until the more control is tapped, which swaps in the full list and hides the control. The
     * card is created once, kept in recapView, and moved back into layout on each rebuild.
     */
    public final void setupMatchRecapView()
    {
        if(match==null || !match.isPreviewDataAttached()){
            return;
        }

        PreviewMatchOld data = match.getPreviewMatch();


        if (Utils.isEmpty(data.getNewsItems()))
        {
            return;
        }


        // List setup and tap handling are attached only when the card is first created, because
        // the same RecyclerView is reused later.
        boolean isFirst = recapView == null;

        if(recapView==null)
        {
            recapView = getActivity().getLayoutInflater().inflate(R.layout.match_news_items, null);
            ((TextView)recapView.findViewById(R.id.match_news_item_header)).setText(getString(R.string.match_recap_prematch_header));
        }

        View moreRecap=recapView.findViewById(R.id.more_recap);



        ArrayList<NewsDisplayItem> items = data.getNewsItems();
        ArrayList<NewsDisplayItem> oneItem=new ArrayList<>();
        // With exactly one item oneItem stays empty, but in that case the adapter gets the full
        // list, so the single item still shows.
        if (items.size() > 1)
        {
            oneItem.add(items.get(0));
            moreRecap.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView) recapView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // For example, with three items and no earlier tap only the first is shown; once
        // isSeeAllClicked is set, all three are.
        recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), (items.size() <= 1 || isSeeAllClicked) ? items : oneItem));
        if (isFirst) {
            // Nested scrolling is turned off so the outer scroll view handles scrolling of the
            // list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);

            // Taps open the article or video screen chosen by the item's view type and log an
            // analytics event with the 'pre match' location. Any other view type is ignored.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, (view, v, position) -> {

                DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) view.getAdapter();
                NewsDisplayItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }


                // Launch the appropriate Activity
                NewsItem newsItem = item.getNewsItem();
                switch (newsItem.getViewType()) {
                    case "news":
                        NewsFragment.startNewsActivity(getActivity(), newsItem, v);

                        Bundle bundle=new Bundle();
                        bundle.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                        bundle.putString(AnalyticsBuilder.smParam_tap_location_key, "pre match");
                        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view,bundle);

                        break;

                    case "brightcove-video":
                        // The video screen receives the adapter's current list along with the
                        // chosen id.
                        BrightcoveVideoActivity.startVideoActivity(getActivity(), newsItem.getId(), adapter.getNewsItemList());

                        Bundle params=new Bundle();
                        params.putString(AnalyticsBuilder.smParam_video_id, newsItem.getId());
                        params.putString(AnalyticsBuilder.smParam_tap_location_key, "pre match");
                        params.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());

                        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt,params);
                        break;

                    default:
                        break;
                }
            }));
        }


        // The kept recapView may still be attached to an earlier parent, and addView throws for a
        // view that already has one, so it is detached first.
        ViewGroup recapParent = (ViewGroup) recapView.getParent();
        if (recapParent != null) {
            recapParent.removeView(recapView);
        }
        layout.addView(recapView);

        // The click handler is set again on every rebuild, so it refers to the current items and
        // RecyclerView.
        moreRecap.setOnClickListener(view -> {
            recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), items));
            recyclerView.invalidate();
            isSeeAllClicked=true;
            moreRecap.setVisibility(View.GONE);
        });


    }

    /**
     * Fills the TV guide card with one row per broadcast time of this match in the selected
     * region. With no region selected, it shows the empty state with a button that opens the
     * region dialog. The choice comes back as a TVRegionSelectedEvent, which calls this method
     * again.
     */
    public final void setupTvGuideView()
    {
        if(match==null || !match.isPreviewDataAttached()){
            return;
        }
        TVGuideOld tvGuide = SMApplicationCore.getInstance().getTvGuide();
        if(tvGuide==null || !tvGuide.hasMatches())
        {
            return;
        }

        // An existing guide view is reused, so a call after region selection refreshes the card in
        // place instead of adding another.
        View tvGuideView = getView().findViewById(R.id.tvguide);
        if(tvGuideView == null)
        {
            tvGuideView = getActivity().getLayoutInflater().inflate(R.layout.match_tvguide, null);
            layout.addView(tvGuideView);
        }



        TableLayout tblChannels = (TableLayout) tvGuideView.findViewById(R.id.tbl_channels);
        String selectedTVRegion = SMApplicationCore.getInstance().getTVRegion();
        TextView txtNoTVGuide = (TextView) tvGuideView.findViewById(R.id.text);
        txtNoTVGuide.setText(R.string.tv_times);
        if(selectedTVRegion == null)
        {
            View btnSelectTVRegion = tvGuideView.findViewById(R.id.btn_select_region);
            btnSelectTVRegion.setOnClickListener(v -> startTVRegionSelection(tvGuide));

            View tvEmpty = tvGuideView.findViewById(R.id.tv_empty);
            tvEmpty.setVisibility(View.VISIBLE);

            return;
        }

        // The match id is parsed as a long to key the region's map, so a non-numeric id throws
        // NumberFormatException.
        TVGuideMatch tvGuideMatch = tvGuide.getMatchesMapByRegion(selectedTVRegion).get(Long.parseLong(match.getId()));
        tblChannels.removeAllViews();
        // When this match has no broadcasts in the region, the heading and empty state are hidden
        // and the table is left empty.
        if (tvGuideMatch == null)
        {
            txtNoTVGuide.setVisibility(View.GONE);
            tvGuideView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
            return;
        }
        tblChannels.setVisibility(View.VISIBLE);
        tvGuideView.findViewById(R.id.tv_empty).setVisibility(View.GONE);

        for (int channelCount = 0; channelCount < tvGuideMatch.getTimes().size(); channelCount++)
        {
            View row = setupTVChannelRow(tblChannels, channelCount, tvGuideMatch.getTimes().get(channelCount));
            tblChannels.addView(row);
        }
    }

    /**
     * Builds one table row from a broadcast time: the start time as HH:mm, the delay text, and the
     * channel logo loaded with Picasso when the guide knows the channel id. Rows are inflated
     * against the table without being attached; the caller adds them.
     */
    public final View setupTVChannelRow(TableLayout tblChannels, int channelCount, TVGuideMatchTime matchTime)
    {
        View row = getActivity().getLayoutInflater().inflate(R.layout.tvguide_channel_item, tblChannels, false);

        TextView txtTime = (TextView) row.findViewById(R.id.time);
        txtTime.setText(DateUtils.createStringFromDate(matchTime.getStartTime(),"HH:mm"));

        TextView txtDelay = (TextView) row.findViewById(R.id.delay);
        setupChannelDelayTextView(txtDelay, matchTime.getDelay());

        if(channelCount > 0)
        {
            // Hide the top divider on every row after the first.
            View dividerTop = row.findViewById(R.id.divider_top);
            dividerTop.setVisibility(View.GONE);
        }

        HashMap<String, TVGuideChannel> channels = SMApplicationCore.getInstance().getTvGuide().getChannels();
        if(channels != null)
        {
            ImageView imgChannel = (ImageView) row.findViewById(R.id.img_channel);
            TVGuideChannel channel = channels.get(matchTime.getChannelId());

            if(channel != null)
            {
                String imageUri = channel.getImageUrl(getActivity());
                Picasso.get().load(imageUri).into(imgChannel);
            }
        }

        return row;
    }

    /**
     * Writes the delay text unchanged. delayText must not be null, since equalsIgnoreCase is
     * called on it.
     */
    public final void setupChannelDelayTextView(TextView textView, String delayText)
    {
        Resources resources = getActivity().getResources();

        boolean live = delayText.equalsIgnoreCase("live");
        textView.setText(delayText);
    }

    /**
     * Opens the region picker with every region of the guide. The host must be an
     * AppCompatActivity for the cast to succeed.
     */
    public final void startTVRegionSelection(TVGuideOld tvGuide)
    {
        if(tvGuide == null)
        {
            return;
        }

        TVRegionDialogFragment dialogFragment = TVRegionDialogFragment.newInstance(new ArrayList<>(tvGuide.getRegions().values()));
        dialogFragment.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
    }

    /**
     * Takes the match from the host again before rebuilding, so updateView uses whatever the host
     * now holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMatchPreviewLoadedEvent(final MatchPreviewLoadedEvent event)
    {
        match = ((MatchContainer)getActivity()).getMatch();
        updateView();
    }

    /**
     * Saves the chosen region through the application before redrawing the guide, because
     * setupTvGuideView reads the region from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVRegionSelectedEvent(TVRegionSelectedEvent event)
    {
        TVGuideRegion region = event.getItem();
        SMApplicationCore.setTVRegion(getActivity(), region.getId(), region.getName());

        setupTvGuideView();
    }
}
