/*
 * Shows one news feed kind in a RecyclerView, chosen by the "news_type" argument, and opens the
 * item a user taps. onActivityCreated reads the arguments and registers for EventBus events. It
 * then either shows a placeholder (no team, or no one stream sources) or gets an activity-scoped
 * view model, and loads when visible. loadData observes the model's LiveData and either renders
 * items directly or waits for items and sections before building sectioned rows in setupViews.
 * Pull to refresh starts a per-kind sync service after one second, and the matching completion
 * events stop the spinner. Static helpers route a NewsItem to an article, a video player, an
 * external viewer or a web sheet by its view type.
 */
package com.telrozo.core.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;
import com.telrozo.core.event.NewsOneStreamLoadedEvent;
import com.telrozo.core.event.NewsPlayerSyncServiceFinished;
import com.telrozo.core.event.NewsSportsTodaySyncServiceFinished;
import com.telrozo.core.event.NewsSyncServiceFinished;
import com.telrozo.core.event.NewsTagSelectedEvent;
import com.telrozo.core.event.NewsTeamSyncServiceFinished;
import com.telrozo.core.event.NewsVideoSyncServiceFinished;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.event.VideoSyncServiceFinished;
import com.telrozo.core.event.VideoSyncServiceVFinished;
import com.telrozo.core.service.NewsOneStreamPostService;
import com.telrozo.core.service.NewsPlayerSyncService;
import com.telrozo.core.service.NewsSportTodaySyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.NewsTweetsSyncService;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.onboard.WebLinkBottomSheet;
import com.telrozo.core.ui.onestream.OneStreamAnimation;
import com.telrozo.core.ui.onestream.OneStreamConfigureActivity;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.ui.video.VideoViewModel;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives pull-to-refresh callbacks and row taps for the list it owns; most state below is set in
 * onActivityCreated from the fragment arguments.
 */
public class NewsFragment extends BaseLifecycleFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerItemClickListener.OnItemClickListener
{
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    /**
     * Created on the first non-empty list and then reused, with its items replaced on later loads.
     */
    public DisplayItemRecyclerViewAdapter adapter;
    /**
     * Feed kind, read from the "news_type" argument. 0 is headlines, 1 team news, 2 team tweets, 4
     * team videos, 5 tweets, 6 one stream and 7 sports today. Type 3 gets no view model from
     * getNewsViewModel.
     */
    public int newsType = 0;
    /**
     * Stays null while a placeholder is shown or for a type with no model, and loadData then does
     * nothing.
     */
    public BaseNewsViewModel vModel;
    @BindView(R.id.loading) public View waitingView;
    @BindView(R.id.swipe_container) public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.empty_message) public View emptyNoDataMessage;
    /**
     * These three flags are written by setUserVisibleHint depending on whether the fragment is
     * resumed when it becomes visible.
     */
    public boolean fragmentVisible;
    public boolean fragmentResume;
    public boolean fragmentOnCreated;
    public boolean adsLoaded = false;
    public boolean isTablet = false;
    /**
     * Static, so it is shared by every instance; item taps reset it to false, and
     * startNewsActivity forwards it as the "from_notification" extra.
     */
    public static boolean isFromNotification;
    /**
     * Keeps onResume from registering a second time after onActivityCreated has registered;
     * onPause clears it when it unregisters.
     */
    public boolean busRegistered;
    public AnalyticsBuilder analyticsBuilder;

    /**
     * Read from the "ad_unit_id" argument in onActivityCreated, which overwrites any value set
     * earlier through setAdUnitId.
     */
    public String adUnitId;
    /**
     * From the optional "news_or_twitter" argument, default false. When true, data loads without
     * waiting for visibility, the app strip is skipped and tap analytics report "team profile".
     */
    public boolean fromNewsOrTwitter;
    @BindView(R.id.empty_team) public View emptyTeamView;
    @BindView(R.id.btnSelectTeam) public View btnSelectTeam;

    // empty view when no one stream data
    @BindView(R.id.empty_one_stream) public View emptyOneStreamView;
    @BindView(R.id.img_social) public ImageView imgSocial;
    @BindView(R.id.img_text) public ImageView imgFakeText;
    /**
     * Both drawables loop by restarting from their own end callbacks; onPause clears those
     * callbacks.
     */
    public AnimatedVectorDrawableCompat textVector;
    public AnimatedVectorDrawableCompat socialVector;
    @BindView(R.id.animation_layout) public AbsoluteLayout animLayout;
    // strip mode
    @BindView(R.id.app_strip) public ViewGroup appStrip;
    /**
     * Null when the factory gives no banner for the strip string, in which case the strip
     * container is hidden.
     */
    public BaseBannerView appStripView;


    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }


    /**
     * newInstance sets no "team_id", so getTeamId falls back to the user's team. The ad unit comes
     * from a string resource rather than a parameter.
     */
    public static NewsFragment newInstance(Context ctx, boolean ignoreSections, int newsType)
    {
        NewsFragment fragment = new NewsFragment();
        final Bundle args = new Bundle();
        args.putInt("news_type", newsType);
        args.putBoolean("ignore_sections", ignoreSections);
        args.putString("ad_unit_id", ctx.getResources().getString(R.string.ads_news_list_latest));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_list2, container, false);
        // Binding must come first, since every @BindView field used below is null until then.
        ButterKnife.bind(this, view);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // newsType is read at click time, after onActivityCreated has set it. Type 1 passes "team
        // news" to the picker and every other type passes "team tweets".
        btnSelectTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamSelectBottomSheetDialog dialogFragment = new TeamSelectBottomSheetDialog(newsType == 1 ? "team news" : "team tweets");
                dialogFragment.show(getFragmentManager(), dialogFragment.getTag());

            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        analyticsBuilder = new AnalyticsBuilder();
        // First registration; busRegistered tells onResume not to register again.
        EventBus.getDefault().register(this);
        busRegistered = true;
        // Until this line newsType is still the default 0.
        newsType = getArguments().getInt("news_type");
        adUnitId = getArguments().getString("ad_unit_id");
        fromNewsOrTwitter = getArguments().getBoolean("news_or_twitter", false);
        isTablet = getResources().getBoolean(R.bool.tablet);

        // team videos report their screen view right away
        if (newsType == 4) {
            setUserVisibleHint(true);
        }

        setupRecyclerView(recyclerView);
        // setupEmptyView returns true when it has shown a placeholder, and the model is then left
        // null.
        if (!setupEmptyView()) {
            vModel = getNewsViewModel(newsType);
        }
        // The spinner stays up until doSetupViews, the empty-items path or a placeholder hides it.
        updateProgressView(true);
        // Loads now for a visible tab, an embedded team profile list or a flat list. A hidden tab
        // loads later, when setUserVisibleHint(true) arrives while resumed.
        if (isVisibleToUser || fromNewsOrTwitter || isIgnoreSections()) {
            loadData();
        }
        if (!fromNewsOrTwitter)
            setupAppStripView();
    }



    /**
     * Adds the banner from BannerViewFactory to the strip container and starts its ad load, or
     * hides the container when no banner is made.
     */
    public final void setupAppStripView() {
        String appStripStr;
        appStripStr = getString(R.string.news_strip);
        appStripView = BannerViewFactory.create(getLifecycleActivity(), appStripStr);
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
            return;
        }
        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());
        appStripView.loadAd();

    }

    public final String getTeamArgument() {
        return getArguments().getString("team_id");
    }

    /**
     * Missing argument counts as false, so fragments built without newInstance use sections.
     */
    public final boolean isIgnoreSections() {
        return  getArguments().containsKey("ignore_sections") ? getArguments().getBoolean("ignore_sections") : false;
    }

    /**
     * An explicit "team_id" argument wins; otherwise the user's own team id is used, which may be
     * empty.
     */
    public final String getTeamId() {
        final String teamId = getTeamArgument();
        return TextUtils.isEmpty(teamId) ? SMApplicationCore.getMyTeamId() : teamId;
    }

    /**
     * Only ever set to true, because a false hint returns before touching it.
     */
    public boolean isVisibleToUser;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) return;
        this.isVisibleToUser = true;
        String screenName = "News/Headlines";
        switch (newsType) {
            case 1:
               screenName = "News/Team News";
                break;

            case 5:
                screenName = "News/Tweets";
                break;

            case 2:
                screenName =  "News/Team Tweets";
                break;

            case 4:
                screenName = "News/Team Videos";
                break;

            case 7:
                screenName =  "News/Sports Today";
                break;
            case 6:
                break;
        }

        String screenNameBuilder = "";
        if (newsType == 4)
            screenNameBuilder = "Videos";
        else
            screenNameBuilder = screenName;
        SMApplicationCore.getInstance().trackScreen(screenName);
        SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), screenName);
        AnalyticsBuilder.trackFBScreenViewEvent(screenNameBuilder);
        // If already resumed, loading happens here. Otherwise loading is left to the check in
        // onActivityCreated.
        if (isVisibleToUser && isResumed()) {
            fragmentResume  = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            loadData();
        } else if (isVisibleToUser) {
            fragmentResume  = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        }
        else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume  = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }



    @Override
    public void onItemClick(final RecyclerView parent, final View view, final int position) {
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) parent.getAdapter();
        final NewsDisplayItem item = adapter.getItem(position);
        if (item == null)
            return;

        switch(item.getType()) {
            case "all":
                // start filtered news list activity:
                startNewsFilteredListActivity(adapter.getItem(position));
                break;

            case "news":
                // start news activity:
                setFromNotification(false);
                startNewsActivity(getLifecycleActivity(), item.getNewsItem(), view);
                // Only "news" and "brightcove-video" view types are logged here. The tap location
                // is "team profile" when embedded, else "team news" for type 1, else "headlines".
                if (item.getViewType().equalsIgnoreCase("news") ) {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                    String newsTypeValue = fromNewsOrTwitter ?  "team profile" : newsType == 1 ? "team news" : "headlines";
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, newsTypeValue);
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, params);
                } else if (item.getViewType().equalsIgnoreCase("brightcove-video")) {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                    String newsTypeValue = fromNewsOrTwitter ? "team profile" :  newsType == 1 ? "team news" : "headlines";
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, newsTypeValue);
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);
                }
                break;

            case "video":
                // start the Brightcove video player
                BrightcoveVideoActivity.startVideoActivity(getLifecycleActivity(), item.getId(), adapter.getNewsItemList());
                Bundle params = new Bundle();
                params.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                params.putString(AnalyticsBuilder.smParam_tap_location_key, "videos");
                params.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);                break;
        }

    }

    /**
     * Builds the list from the model's items for the parent's id list, so vModel must be non-null
     * here. The list is put in the intent as Serializable, so the returned object must be one.
     */
    public void startNewsFilteredListActivity(final NewsDisplayItem parentItem) {
        Intent intent = new Intent(getLifecycleActivity(), NewsFilteredListActivity.class);
        intent.putExtra("items", (Serializable) vModel.getAllDisplayItems(parentItem.getItemIdList()));
        intent.putExtra("title", parentItem.getTitle());
        getLifecycleActivity().startActivity(intent);
    }

    public static void setFromNotification(boolean isFromNotification) {
        NewsFragment.isFromNotification = isFromNotification;
    }


    /**
     * Chooses the screen by view type, compared case-insensitively; a null item or an unmatched
     * type does nothing. The view may be null, as static callers may have no row.
     */
    public static void startNewsActivity(Activity activity, NewsItem item, View view) {
        if (item == null)
            return;
        String viewType = item.getViewType();
        if ("news".equalsIgnoreCase(viewType)) {
            Intent newsIntent = new Intent(activity, NewsArticleActivity.class);
            newsIntent.putExtra("news_item", (Parcelable) item);
            newsIntent.putExtra("news_type", item.getDisplayType());
            newsIntent.putExtra("from_notification", NewsFragment.isFromNotification);
            // Row children are found by tag; either may be missing, and each is then null.
            View newsImageView = (view != null) ? view.findViewWithTag("news_image") : null;
            View newsAnimationLayout = (view != null) ? view.findViewWithTag("news_animation_container") : null;
            // The transition needs the animation container; the image is an optional second pair.
            // A row with a container but no tagged image animates only the background.
            if (newsAnimationLayout != null && !Utils.isSamsungDevice()) {
                List<Pair<View, String>> pairs = new ArrayList<>();

                pairs.add(Pair.create(newsAnimationLayout, activity.getString(R.string.transition_article_background)));

                if (newsImageView != null) {
                    pairs.add(Pair.create(newsImageView, activity.getString(R.string.transition_article_image)));
                }

                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                pairs.toArray(new Pair[pairs.size()]));

                ContextCompat.startActivity(activity, newsIntent, options.toBundle());

                // Set after launch so the row's text and featured views fade back in when the
                // transition returns.
                setupSharedAnimation(activity, view);
            } else {
                activity.startActivity(newsIntent);
            }
        } else if ("video".equalsIgnoreCase(viewType)) {
            SMApplicationCore.getInstance().trackScreen("News Video Play");
            SMApplicationCore.getInstance().trackFBScreen(activity, "News Video Play");
            AnalyticsBuilder.trackFBScreenViewEvent("Video Player");
            // Hands the link to whatever app handles ACTION_VIEW rather than playing it in-app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
        } else if ("brightcove-video".equalsIgnoreCase(viewType)) {
            BrightcoveVideoActivity.startVideoActivity(activity, item, isFromNotification);
        } else if ("web".equalsIgnoreCase(viewType)) {
            startWebLink(activity, item);
        }
    }


    /**
     * The cast needs newsItems to really be an ArrayList of Parcelable items, or it throws
     * ClassCastException. "pager_position" is passed through unchanged.
     */
    public static void startBrighcoveVideoActivity(Context context, int position, List<NewsItem> newsItems) {
        Intent videoIntent = new Intent(context, BrightcoveVideoActivity.class);
        videoIntent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) newsItems);
        videoIntent.putExtra("pager_position", position);
        context.startActivity(videoIntent);
    }

    /**
     * An empty or null link does nothing. The activity must be an AppCompatActivity, since it is
     * cast to reach the support fragment manager.
     */
    public static void startWebLink(Activity activity, NewsItem item) {
        if (TextUtils.isEmpty(item.getLink()))
            return;
        WebLinkBottomSheet.newInstance(item.getLink()).show(((AppCompatActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Fades the item's text and featured views back in when the exit shared element transition starts.
     * @param activity
     * @param imageView
     */
    public static void setupSharedAnimation(Activity activity, View imageView) {
        // Matches the Samsung check in startNewsActivity, which also skips the transition there.
        if (Utils.isSamsungDevice()) {
            return;
        }
        final View headlineText = imageView.findViewById(R.id.headline_text);
        final View dateText = imageView.findViewById(R.id.date_text);
        final View txtFeatured = imageView.findViewById(R.id.txt_featured);
        final View imgFeatured = imageView.findViewById(R.id.img_featured);
        // Setting the exit callback on the activity replaces any callback from an earlier tap, so
        // only the latest row's views fade in.
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onSharedElementStart(final List<String> sharedElementNames, final List<View> sharedElements, final List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                startAlphaAnimation(headlineText);
                startAlphaAnimation(dateText);
                startAlphaAnimation(txtFeatured);
                startAlphaAnimation(imgFeatured);
            }
        });


    }

    /**
     * Null targets are skipped, since rows may lack some of these views. Each target jumps to
     * alpha 0 and fades to 1 over 200 ms with an accelerating curve.
     */
    public static void startAlphaAnimation(View target) {
        if (target == null) return;
        target.setAlpha(0f);
        target.animate().alpha(1f).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers after onPause unregistered, keeping exactly one registration while resumed.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        // One stream fetches its feed for the chosen sources each time it is shown.
        if (newsType == 6 && SettingsManager.getOneStreamSourceSet(getLifecycleActivity()).size() > 0)
            startService(NewsOneStreamPostService.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means completion events that arrive while paused are not received.
        EventBus.getDefault().unregister(this);
        adsLoaded = false;
        busRegistered = false;
        // Without clearing, the end callbacks would keep restarting the looping animations.
        if (socialVector != null)
            socialVector.clearAnimationCallbacks();
        if (textVector != null)
            textVector.clearAnimationCallbacks();

    }


    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * A placeholder or a missing model stops the load. The flags are cleared first so earlier
     * results cannot mark this load complete.
     */
    public void loadData() {
        if (setupEmptyView()) return;
        if (vModel == null)
            return;

        vModel.clearLoaded();
        vModel.loadItems().observe(this, items -> {
            // Flat mode renders items as soon as they arrive and never waits for sections.
            if (isIgnoreSections()) {
                doSetupViews(items, true);
            } else if (Utils.isEmpty(items)) {
                updateProgressView(false);
                emptyNoDataMessage.setVisibility(View.VISIBLE);
                return;
            } else
                vModel.setItemsLoaded(!Utils.isEmpty(items));
        });

        // Flat lists skip the section and completion observers entirely.
        if (isIgnoreSections()) return;

        vModel.loadSections().observe(this, items -> vModel.setSectionsLoaded(!Utils.isEmpty(items)));

        // doSetupViews runs each time isLoaded emits true; a false value is ignored.
        vModel.isLoaded().observe(this, loaded -> {
            if (loaded)
                doSetupViews(null, false);
        });
    }

    /**
     * Draws the list, hides the spinner and both empty views, then clears the model's loaded flags
     * after drawing.
     */
    public final void doSetupViews(List<NewsItem> items, boolean ignoreSection) {
        if (ignoreSection)
            setupViewsIgnoreSection(items);
        else
            setupViews();
        updateProgressView(false);
        emptyNoDataMessage.setVisibility(View.GONE);
        emptyTeamView.setVisibility(View.GONE);
        vModel.clearLoaded();
    }


    /**
     * Returns null for types without a model here, such as 3. View models are scoped to the
     * activity, so fragments of the same type in one activity share one model.
     */
    public BaseNewsViewModel getNewsViewModel(int newsType) {
        BaseNewsViewModel model = null;
        switch (newsType) {
            case 0: {
                model = ViewModelProviders.of(getLifecycleActivity()).get(NewsViewModel.class);
            }
                break;
            case 1:
                model = ViewModelProviders.of(getLifecycleActivity()).get(NewsTeamViewModel.class);
                ((NewsTeamViewModel)model).setTabType(NewsTeamSyncService.getTabType(getTeamId()));
                break;

            case 2:
                model = ViewModelProviders.of(getLifecycleActivity()).get(NewsPlayersViewModel.class);
                ((NewsPlayersViewModel) model).setTabType(NewsPlayerSyncService.getTabType(getTeamId()));
                break;

            case 4:
                model = ViewModelProviders.of(getLifecycleActivity()).get(VideoViewModel.class);
                break;

            case 5:
                model = ViewModelProviders.of(getLifecycleActivity()).get(NewsTweetsViewModel.class);

                break;

            case 6:
                // Keyed by "one_stream", so this base-class model is kept apart from other
                // instances in the activity. Its tab type is fixed to 6.
                model = ViewModelProviders.of(getLifecycleActivity()).get("one_stream", BaseNewsViewModel.class);
                model.setTabType(6);
                break;

            case 7:
                model = ViewModelProviders.of(getLifecycleActivity()).get(NewsSportsTodayViewModel.class);

        }
        return model;
    }

    /**
     * Toggles only the loading view; the empty views are handled by their callers.
     */
    public void updateProgressView(boolean showProgress) {
        if (showProgress) {
            waitingView.setVisibility(View.VISIBLE);
        } else {
            waitingView.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps the raw items as display items, with no section headers.
     */
    public final void setupViewsIgnoreSection(List<NewsItem> items) {
        final List<NewsDisplayItem> sectionItems = NewsDisplayItem.asDisplayItemsList(items);
        setupRecyclerViewAdapter(recyclerView, sectionItems);
    }


    /**
     * Builds rows as section header then the section's kept items. News and video items are kept
     * only if the items hash holds their id, ad items only if that entry has a valid ad, and
     * anything else always. Example: a section with two news ids, one missing from the hash,
     * yields a header plus one row. A section with nothing kept loses its header too.
     */
    public final void setupViews() {
        final List<NewsSection> sections =  vModel.getSections();
        // No sections means nothing is drawn, and the current adapter contents stay.
        if (sections == null) return;

        final List<NewsDisplayItem> displayItems = new ArrayList<>();
        for (NewsSection section: sections) {
            final List<NewsDisplayItem> sectionItems = new ArrayList<>();
            for (NewsDisplayItem item: section.getDisplayItems()) {
                if (item.isNewsOrVideo()) {
                    if ((NewsItem) vModel.getItemsHash().get(item.getId()) != null) {
                        sectionItems.add(item);
                    }
                } else if (item.isAdBannerOrAdNative()) {
                    NewsItem newsItem = (NewsItem) vModel.getItemsHash().get(item.getId());
                    if (newsItem != null && newsItem.hasValidAd())
                        sectionItems.add(item);
                }
                else {
                    sectionItems.add(item);
                }
            }
            if (!Utils.isEmpty(sectionItems)) {
                displayItems.add(section.asDisplayItem());
                displayItems.addAll(sectionItems);
            }

        }
        setupRecyclerViewAdapter(recyclerView, displayItems);
    }


    /**
     * An empty list returns early, leaving any earlier rows on screen.
     */
    public final void setupRecyclerViewAdapter(RecyclerView rv, final List<NewsDisplayItem> displayItems) {
        if (Utils.isEmpty(displayItems)) return;
        if (adapter == null) {
            adapter = new DisplayItemRecyclerViewAdapter(getLifecycleActivity(), displayItems, newsType);
            rv.setAdapter(adapter);
        } else {
            adapter.setDisplayItems(displayItems, newsType);
            // A newly inflated RecyclerView starts without the reused adapter, so it is attached
            // again here.
            if (rv.getAdapter() != adapter)
                rv.setAdapter(adapter);
        }
    }


    /**
     * Sets up a vertical list. Taps reach onItemClick through a touch listener rather than adapter
     * click handlers.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager llm = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    /**
     * Returns true when it has shown a placeholder and loading must stop. An explicit team
     * argument skips both checks. With no team, types 1 and 2 show the team prompt. Type 6 with
     * zero sources shows the one stream prompt. Example: no team, type 6 and no sources gives the
     * one stream prompt without the follow-team link.
     */
    public boolean setupEmptyView() {
        if (!TextUtils.isEmpty(getTeamArgument())) // a team was passed in, so no empty view
            return false;

        String teamId = SMApplicationCore.getMyTeamId();
        if (TextUtils.isEmpty(teamId)) {
            if (newsType == 1 || newsType == 2) {
                emptyTeamView.setVisibility(View.VISIBLE);
                updateProgressView(false);
                return true;
            }
        }
        if (newsType == 6 && SettingsManager.getOneStreamSourceSet(getLifecycleActivity()).size() == 0) {
            emptyOneStreamView.setVisibility(View.VISIBLE);
            setupAnimationVectorViews();
            updateProgressView(false);
            if (!TextUtils.isEmpty(teamId)) {
                // getView() must be non-null here, which holds once onCreateView has returned.
                TextView txtFollowTeam = getView().findViewById(R.id.txt_follow_team);
                txtFollowTeam.setText(getString(R.string.one_stream_follow_team, SMApplicationCore.getMyTeamName()));
                txtFollowTeam.setVisibility(View.VISIBLE);
                txtFollowTeam.setOnClickListener(v -> onFollow(teamId));
            }
            OneStreamAnimation.setupAnimation(getLifecycleActivity(), animLayout);
            // Passing null starts configuration with no team preselected.
            getView().findViewById(R.id.txt_follow_players).setOnClickListener(v -> onFollow(null));
            return true;
        }
        return false;
    }

    /**
     * Each drawable restarts from its own end callback, so both loop until onPause clears the
     * callbacks.
     */
    public final void setupAnimationVectorViews() {
        socialVector = AnimatedVectorDrawableCompat.create(getLifecycleActivity(), R.drawable.one_stream_social_anim);
        textVector = AnimatedVectorDrawableCompat.create(getLifecycleActivity(), R.drawable.one_stream_text_anim);
        imgSocial.setImageDrawable(socialVector);
        imgFakeText.setImageDrawable(textVector);

        textVector.start();
        socialVector.start();

        socialVector.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                socialVector.start();
            }
        });
        textVector.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                textVector.start();
            }
        });

    }


    public final void onFollow(String selectedTeam) {
        OneStreamConfigureActivity.startActivity(getLifecycleActivity(), selectedTeam);
    }



    /**
     * The spinner starts at once and the service starts 1000 ms later. A detached fragment skips
     * the start, and the matching completion event turns the spinner off.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        new Handler().postDelayed(() -> {
            if (getContext() == null)
                return;
            switch(newsType) {
                case 1:
                    startService(SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass());
                    break;

                case 2:
                    startService(NewsPlayerSyncService.class);
                    break;

                case 4:
                    startService(SMApplicationCore.getInstance().getAppModule().getVideoSyncServiceClass());
                    break;

                case 5:
                    startService(NewsTweetsSyncService.class);
                    break;

                case 7:
                    startService(NewsSportTodaySyncService.class);
                    break;

                case 6:
                    startService(NewsOneStreamPostService.class);
                    break;
                // Covers headlines (0) and also type 3.
                default:
                    startService(SMApplicationCore.getInstance().getAppModule().getNewsSyncServiceClass());
                    break;
            }

        },1000);
    }

    /**
     * Only team news (type 1) gets a "team_id" extra, taken from getTeamId with its fallback.
     */
    public final void startService(Class name) {
        final Intent intent = new Intent(getContext(), name);
        if (!TextUtils.isEmpty(getTeamId()) && newsType == 1)
            intent.putExtra("team_id", getTeamId());
        getContext().startService(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsOneStreamLoadedEvent(final NewsOneStreamLoadedEvent event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        // Coming back from the set-up prompt, the list has no model yet.
        if (newsType == 6 && vModel == null && !setupEmptyView()) {
            emptyOneStreamView.setVisibility(View.GONE);
            vModel = getNewsViewModel(newsType);
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSyncServiceFinished(final NewsSyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsPlayerSyncServiceFinished(final NewsPlayerSyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSportsTodaySyncServiceFinished(final NewsSportsTodaySyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsTeamSyncServiceFinished(final NewsTeamSyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsVideoSyncServiceFinished(final NewsVideoSyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoyncFinished(VideoSyncServiceVFinished videoSyncServiceVFinished) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamSelectedEvent(final TeamSelectedEvent event) {
        // A team change affects only team news and team tweets. Fetching the shared model again
        // creates it if the empty-team state skipped that, and points it at the new team's tab.
        if (newsType == 1 || 2 == newsType) {
            vModel = getNewsViewModel(newsType);
            loadData();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsTagSelectedEvent(final NewsTagSelectedEvent event) {
        if (newsType != 4)
            return;

        startNewsFilteredListActivity(event.getDisplayItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSyncServiceFinished(final VideoSyncServiceFinished event) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

    }




}
