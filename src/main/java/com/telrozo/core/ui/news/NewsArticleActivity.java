/*
 * Shows one news article, starting from a NewsItem passed in the intent (or saved across
 * recreation) and filling the header at once, then fetching the full body. startSyncService asks
 * NewsArticleSyncService for the article, and its NewsArticleSyncFinishedEvent starts a loader
 * that reads the stored item back. initMatch then loads matches for any odds slips, and
 * PostLoadTask parses the body off the main thread. setupArticleViews then inflates each body item
 * through the shared FeedItemDisplayFragment and wires scroll tracking and audio controls. The
 * fields are shared by all these steps, with loadDone and postTask keeping the parse and inflation
 * to a single run. Alongside this, initAdInterstitial decides on create whether an interstitial ad
 * exists to be shown on back press, and audio buttons talk to PodcastAudioService while
 * AudioProgressEvent updates them.
 */
package com.telrozo.core.ui.news;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat.IntentBuilder;
import androidx.core.app.SharedElementCallback;
import androidx.core.widget.NestedScrollView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.AudioProgressEvent;
import com.telrozo.core.event.NewsArticleSyncFinishedEvent;
import com.telrozo.core.feed.parser.SMFeedItemParse;
import com.telrozo.core.media.PodcastAudioService;
import com.telrozo.core.service.NewsArticleSyncService;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.adapter.NewsArticlesOddsMatchSlipsRecyclerViewAdapter;
import com.telrozo.core.ui.ads.interstitial.BaseInterstitialView;
import com.telrozo.core.ui.ads.interstitial.InterstitialViewFactory;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;
import com.telrozo.core.util.ViewUtilsExtensions;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsArticleActivity extends BaseLifecycleActivity {

    /**
     * Set by the first setupArticleViews call. It stops the body from being inflated twice, stops
     * onResume from restarting the parse, and stops the loader from showing the empty view over a
     * loaded article.
     */
    public boolean loadDone = false;
    /**
     * Becomes true at the first onSharedElementEnd, after which both shared element callbacks
     * return without touching the container.
     */
    public boolean enterAnimationDone = false;
    /**
     * Holds only header data at first, and is replaced by the loader's full item once the synced
     * article is stored. onSaveInstanceState saves whichever of the two is current.
     */
    public NewsItem newsItem;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.article_container)
    public LinearLayout articleContainer;
    @BindView(R.id.img_article)
    public ImageView imgArticle;
    @BindView(R.id.txt_headline)
    public TextView txtHeadline;
    @BindView(R.id.txt_date)
    public TextView txtDate;
    @BindView(R.id.txt_featured)
    public TextView txtFeatured;
    @BindView(R.id.author_image)
    public ImageView authorImage;
    @BindView(R.id.author_name)
    public TextView authorName;
    @BindView(R.id.loading)
    public View loading;
    @BindView(R.id.empty_news_article)
    public View emptyNewsArticle;
    @BindView(R.id.text_container)
    public LinearLayout textContainer;

    /**
     * True while the odds slip container is fully on screen. The scroll listener logs one
     * impression each time the container comes fully into view and resets the flag when it leaves.
     */
    public boolean isNotSeenViewOnScreen = false;
    /**
     * Set by onScrolled to true for any horizontal movement (dx not zero) and false otherwise. It
     * is read when the odds list goes idle.
     */
    public boolean isViewNotScrolled = false;
    public boolean isFromNotification;
    public VisualStatStyles.Audio audioItem;
    public ProgressBar progressBarAudio;
    public AppCompatSeekBar seekBarAudio;
    public TextView txtTimeline;
    public ImageButton btnPlay;
    public ImageButton btnPause;
    public ImageButton btnClose;

    public String adsKey;
    public VisualStatStyles.OddsMatchSlip oddsItemData;
    /**
     * Null until the first body parse is started. initMatch and the match loader start one only
     * while this is null, onPause cancels it, and onResume starts a fresh one if the article is
     * still not shown.
     */
    public AsyncTask postTask;
    public List<Match> matchesDataList = new ArrayList<>();
    public List<VisualStatStyles.OddsMatchSlip> oddsDataList = new ArrayList<>();
    /**
     * Built by initMatch from the odds rows and read by MatchesCursorLoaderCallback to build its
     * query.
     */
    public List<String> matchIdsList;
    /**
     * True after an idle odds list has reported its slip, and false again once dragging starts, so
     * each swipe logs at most one event.
     */
    public boolean dataCaptured;

    //--------------------------interstitial view----------------------------//
    public BaseInterstitialView interstitialView;
    /**
     * Today with the time zeroed. It is set only when a banner exists, which is also the only case
     * in which interstitialView can be created, so loadAd never receives it as null.
     */
    public Date currDate;
    public SettingsResponse.Banner banner;
    /**
     * Count of article opens kept in SettingsManager for the interstitial prompt.
     */
    public int counter = 0;
    public boolean isShown;

    static {
        // Turns on AppCompat's global switch for using vector drawables from resources, once, when
        // this class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The ad decision runs before the layout is set. ButterKnife.bind must follow setContentView
     * so the bound views exist. setupTitleViews then fills the header from the passed item while
     * the body is still being synced.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdInterstitial();
        setContentView(R.layout.activity_news_article);
        ButterKnife.bind(this);

        // retrieve saved newsItem in case of rotation.
        this.newsItem = (savedInstanceState == null ? getIntent().getParcelableExtra("news_item") : savedInstanceState.getParcelable("news_item"));

        // Only a first launch runs the enter animation and screen tracking, so a rotation does not
        // log the screen again.
        if (savedInstanceState == null) {
            // show the enter animation
            setupSharedAnimation();
            AnalyticsBuilder.trackFBScreenViewEvent("News Article");
            if (newsItem != null) {
                SMApplicationCore.getInstance().trackScreen("News Article", newsItem.getId());
                SMApplicationCore.getInstance().trackFBScreen(this, "News Article: " + newsItem.getId());
            }
        } else {
            // Restores the ad key so that resume, pause and destroy of the ad view still address
            // the same view after recreation.
            adsKey = (String) savedInstanceState.get("adsKey");
        }

        // The launch intent is kept across recreation, so this flag survives rotation as well.
        isFromNotification = getIntent().getBooleanExtra("from_notification", false);

        setupActionBar();
        setupTitleViews();

        // The spinner stays until setupArticleViews hides it, or until the loader reports that no
        // article arrived.
        showProgress(true);
        // Runs on every create, including after rotation. Completion arrives through EventBus,
        // which this activity registers only between onResume and onPause.
        startSyncService();
    }

    /**
     * Decides whether to create interstitialView. If the banner's prompt counter is 0, the view is
     * created whenever today is after the date from DateUtils.getPreferenceDate. Otherwise the
     * stored counter is read and raised by one when today is after that date. If it reaches the
     * prompt counter on such a day, the view is created. Otherwise the new count is saved. For
     * example, with a prompt counter of 3 and a stored count of 1, an open on a later day gives 2,
     * which is saved. The next such open reaches 3 and creates the view, and loadAd resets the
     * count to 0 once the ad is shown.
     */
    public final void initAdInterstitial() {
        banner = SMApplicationCore.getInstance().getInterstitialBanners("news-article");
        if (banner != null) {
            //get current device date to compare with the stored prompt date
            currDate = (Calendar.getInstance().getTime());
            // Zeroing the time makes currDate midnight today. This same value is later written as
            // the prompt date by loadAd.
            currDate = DateUtils.getZeroTimeDate(currDate);
            Date prefDate = DateUtils.getPreferenceDate(this, currDate, false);
            if (banner.getPromptCounter() == 0) {
                if (currDate.after(prefDate)) {
                    interstitialView = InterstitialViewFactory.create(this, "news-article");
                }
            } else {
                counter = SettingsManager.getNewsArticleCounter(this);
                if (currDate.after(prefDate) && banner.getPromptCounter() != 0) {
                    counter = ++counter;
                }
                if (banner.getPromptCounter() > 0 && counter == banner.getPromptCounter()) {
                    if (currDate.after(prefDate)) {
                        //load ad
                        interstitialView = InterstitialViewFactory.create(this, "news-article");
                    }
                } else if (banner.getPromptCounter() > 0) {
                    //save new counter in preferences
                    SettingsManager.setNewsArticleCounter(this, (int) counter);
                }
            }
        }
    }

    /**
     * Asks the interstitial to load when it has either kind of ad view, and keeps the result in
     * isShown. After a show, today's date is stored in yyyy-MM-dd form and the open counter
     * returns to 0, so initAdInterstitial must see a later day and count up again before it
     * creates another view.
     */
    public final void loadAd(Date currDate) {
        if (interstitialView.getPublisherView() != null) {
            isShown = interstitialView.loadAd(this);
        }
        if (interstitialView.getFBInterstitialView() != null) {
            isShown = interstitialView.loadAd(this);
        }
        if (isShown) {
            //To save the recent ad show time date in preferences
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nextDate = dateFormat.format(currDate);
            SettingsManager.setNewsPromptViewDate(this, nextDate);
            //we need to reset counter
            SettingsManager.setNewsArticleCounter(this, 0);
        }
    }

    /**
     * Registers an enter shared element callback. At the start of the transition it fades the
     * article container from alpha 0 to 1 over 500 ms, and at the end it makes the container
     * visible. enterAnimationDone stops both after the first end. The device check in Utils skips
     * all of this.
     */
    public final void setupSharedAnimation() {

        if (Utils.isSamsungDevice())
            return;


        ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                if (enterAnimationDone)
                    return;

                articleContainer.setVisibility(View.VISIBLE);
                enterAnimationDone = true;
            }

            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);

                if (enterAnimationDone)
                    return;

                articleContainer.setAlpha(0f);
                articleContainer.animate().alpha(1f).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();

            }
        });
    }

    /**
     * Saves the ad key, the odds slip used for tracking and the current news item. onCreate reads
     * back news_item and adsKey, and onRestoreInstanceState reads tracking_data.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("adsKey", adsKey);
        outState.putSerializable("tracking_data", oddsItemData);
        outState.putParcelable("news_item", this.newsItem);
    }

    /**
     * Restoring the tracked slip lets impressions after rotation report the slip the user last
     * settled on instead of falling back to the first one.
     */
    @Override
    public void onRestoreInstanceState(Bundle restoreState) {
        super.onRestoreInstanceState(restoreState);
        oddsItemData = (VisualStatStyles.OddsMatchSlip) restoreState.getSerializable("tracking_data");
    }

    /**
     * EventBus is registered here and unregistered in onPause, so sync and audio events are only
     * handled while the activity is resumed. When odds slips are present, the delayed impression
     * check runs again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        FeedItemDisplayFragment.getInstance().resumeAdView(adsKey);

        if (!Utils.isEmpty(oddsDataList)) {
            oddsMatchSlipEventTracking();
        }

        // A body parse cancelled in onPause is started again so the article can finish loading.
        if (postTask != null && postTask.isCancelled() && !loadDone)
            postTask = new PostLoadTask().execute();
    }

    /**
     * Pauses the ad view before super.onPause. A cancelled AsyncTask never calls onPostExecute, so
     * a parse cancelled here leaves the body empty until onResume starts it again.
     */
    @Override
    public void onPause() {
        FeedItemDisplayFragment.getInstance().pauseAdView(adsKey);
        super.onPause();
        EventBus.getDefault().unregister(this);

        // Only a task that has not finished is cancelled. A finished one is left in place, so
        // onResume sees isCancelled() as false and does not parse again.
        if (postTask != null && postTask.getStatus() != AsyncTask.Status.FINISHED)
            postTask.cancel(true);
    }

    /**
     * Releases the ad and video views held by the shared fragment. It also empties the odds row
     * list kept by SMFeedItemParse so the next article does not pick up these rows.
     */
    @Override
    public void onDestroy() {
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        FeedItemDisplayFragment.getInstance().destroyBaseVideoView();

        SMFeedItemParse.setOddsRowList(new ArrayList<>());

        super.onDestroy();
    }

    /**
     * super.onBackPressed runs first and starts finishing the activity. The up button is then
     * hidden and the container fades out. A notification launch opens SplashActivity instead of
     * returning nowhere. The interstitial is shown only if initAdInterstitial created one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        startExitAnimation();

        // start the splash activity if we were launched from a notification
        if (isFromNotification)
            startActivity(new Intent(this, SplashActivity.class));

        if (interstitialView != null) {
            loadAd(currDate);
        }
    }

    /**
     * The share item shows only when the item has a sharing URL. invalidateOptionsMenu in
     * setupArticleViews makes this run again with the full item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_article, menu);
        menu.findItem(R.id.menu_item_share).setVisible(!TextUtils.isEmpty(newsItem.getSharingUrl()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            startShareArticleIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the share under two analytics calls, then opens a plain text chooser whose text is the
     * sharing URL and whose title is the sharing text.
     */
    public final void startShareArticleIntent() {
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_share, params);
        SMApplicationCore.getInstance().trackEvent("News Article Share");

        IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle(newsItem.getSharingText())
                .setText(newsItem.getSharingUrl())
                .startChooser();
    }

    /**
     * Fades the article container to alpha 0 and then sets it to GONE. For example, a news_type of
     * "small" or a missing extra gives a 50 ms fade, and any other value gives 250 ms. The device
     * check in Utils also skips this.
     */
    public final void startExitAnimation() {
        // no exit animation on Samsung devices
        if (Utils.isSamsungDevice())
            return;

        int animationSpeed;

        String newsType = getIntent().getStringExtra("news_type");
        if (newsType == null)
            animationSpeed = 50;
        else if (newsType.equals("small"))
            animationSpeed = 50;
        else
            animationSpeed = 250;


        articleContainer.animate().alpha(0f).setDuration(animationSpeed).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                articleContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Fills the header from newsItem. When there is no author, the author name and image are
     * hidden, the text block gets 24 dp of left and 8 dp of top padding, and the date text is set
     * to 15 (sp, the default unit of setTextSize).
     */
    public final void setupTitleViews() {
        txtHeadline.setText(newsItem.getHeadline());

        if (newsItem.getAuthor() != null) {
            authorName.setText(getResources().getString(R.string.news_article_by, newsItem.getAuthor().getName()));
            Picasso.get().load(newsItem.getAuthor().getImage()).transform(new CircleImageTransform(true)).into(authorImage);
        } else {
            authorName.setVisibility(View.GONE);
            authorImage.setVisibility(View.GONE);
            textContainer.setPadding(Utils.dpToPx(this, 24), Utils.dpToPx(this, 8), 0, 0);
            txtDate.setTextSize(15);
        }

        // The day uses the "MMMM d, yyyy" pattern, followed by " - " and the locale's short time.
        // DateFormat.format is given the raw long, which it accepts as a Number of epoch
        // milliseconds.
        Date date = new Date(newsItem.getDateTime());
        String authorHeader = DateUtils.createStringFromDate(date, "MMMM d, yyyy") + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(newsItem.getDateTime());
        txtDate.setText(authorHeader);

        loadImage(this, imgArticle, newsItem, R.drawable.news_article_placeholder_bak);

        setupFeaturedView();
    }

    /**
     * Shows the featured headline only when it is non-empty. A missing or unparseable color makes
     * Color.parseColor throw, and the exception is swallowed so the default background stays.
     */
    public final void setupFeaturedView() {
        if (TextUtils.isEmpty(newsItem.getFeaturedHeadline())) {
            return;
        }

        txtFeatured.setVisibility(View.VISIBLE);
        txtFeatured.setText(newsItem.getFeaturedHeadline());
        try {
            txtFeatured.setBackgroundColor(Color.parseColor(newsItem.getFeaturedColor()));
        } catch (Exception e) {
        }
    }

    /**
     * Called from PostLoadTask.onPostExecute once the body is parsed, and runs only once. It hides
     * the empty view and the spinner and refreshes the menu. Each body item then gets a view from
     * the shared fragment, with extra top and bottom padding, and the view is appended in order.
     * An AD item sets adsKey, so with several ads the last one wins. Afterwards it starts odds
     * tracking, the scroll listener and the audio controls.
     */
    public final void setupArticleViews() {
        if (loadDone)
            return;

        loadDone = true;
        showEmptyView(false);
        showProgress(false);
        invalidateOptionsMenu();

        FeedItemDisplayFragment fragment;

        // inflate views using the feed fragment logic
        int padding = UIUtils.getPixelsForDip(NewsArticleActivity.this, 4);
        for (VisualStatStyles.BaseFeedItem baseItem : newsItem.getBodyItems()) {
            if (baseItem.getType() == FeedItemDisplayFragment.FeedItemType.AD)
                adsKey = ((VisualStatStyles.AdItem) baseItem).getAdItemId();

            if (baseItem.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP) {
                // Takes the shared odds list from SMFeedItemParse, the same list initMatch reads
                // ids from and onDestroy clears.
                oddsDataList = SMFeedItemParse.getOddsRowList();
            }

            View view;
            fragment = FeedItemDisplayFragment.getInstance();
            fragment.isFromNewsArticle(true);

            // An odds slip item with no rows falls back to the generic feed item view. With rows,
            // one view is built for the whole list together with the loaded matches.
            if (baseItem.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP && oddsDataList.size() > 0) {
                view = fragment.getViewForNewsArticleOddsMatchFeedItem(NewsArticleActivity.this, articleContainer, oddsDataList, null, SMApplicationCore.getScreenWidth(), matchesDataList, SMApplicationCore.getInstance().getTeams());
            } else {
                view = fragment.getViewForFeedItem(NewsArticleActivity.this, articleContainer, baseItem, null, false, SMApplicationCore.getScreenWidth(), false, false);
            }
            // Items the fragment cannot render return null and are left out.
            if (null != view) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + padding, view.getPaddingRight(), view.getPaddingBottom() + padding);
                articleContainer.addView(view);
            }
        }

        if (!Utils.isEmpty(oddsDataList))
            oddsMatchSlipEventTracking();

        setupScrollViewListener();

        setupAudioViewIfAvailable();
    }

    /**
     * Looks up the video and odds slip containers once, so only views present at setup are
     * tracked. On each scroll it logs an odds impression when the slip container becomes fully
     * visible. It also resumes the inline video while the video container is visible and pauses it
     * otherwise. With no video container, only the odds check runs.
     */
    public final void setupScrollViewListener() {
        View videoView = articleContainer.getRootView().findViewById(R.id.inline_video_container);

        View oddsMatchSlipView = articleContainer.getRootView().findViewById(R.id.news_article_odds_match_slip_container);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!Utils.isEmpty(oddsDataList)) {

                if (oddsMatchSlipView != null && ViewUtils.isView100Visible(oddsMatchSlipView, scrollView)) {
                    if (!isNotSeenViewOnScreen) {
                        isNotSeenViewOnScreen = true;
                        // Until the user settles on a slip in the list, the first row is used for
                        // tracking.
                        if (oddsItemData == null)
                            oddsItemData = oddsDataList.get(0);
                        // Whitespace is stripped from the tracking string before it is logged.
                        AnalyticsBuilder.trackOddsImpression(oddsItemData.getTracking().replaceAll("\\s+", ""));
                    }
                } else {
                    isNotSeenViewOnScreen = false;
                }

            }

            if (videoView == null)
                return;

            if (ViewUtilsExtensions.isViewVisible(videoView, scrollView)) {
                FeedItemDisplayFragment.getInstance().resumeBaseVideoView();
            } else {
                FeedItemDisplayFragment.getInstance().pauseBaseVideoView();
            }

        });
    }

    /**
     * When there is more than one slip, a horizontal scroll listener is added to the odds list. A
     * drag clears dataCaptured, and onScrolled marks horizontal movement. When the list goes idle
     * after moving, the first visible slip becomes oddsItemData and its tracking string is sent
     * once. Separately, an impression is logged after a delay if the container is fully visible at
     * that moment.
     */
    public final void oddsMatchSlipEventTracking() {

        View oddsMatchSlipView = articleContainer.getRootView().findViewById(R.id.news_article_odds_match_slip_container);


        RecyclerView oddsRecyclerView = articleContainer.getRootView().findViewById(R.id.news_article_odds_match_slip_recycler_view);
        if (oddsRecyclerView != null) {
            if (oddsDataList.size() > 1) {
                oddsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                // Idle states that follow no movement, or a capture already made
                                // for this drag, are ignored.
                                if (!dataCaptured && isViewNotScrolled) {

                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    int positionIndex = linearLayoutManager.findFirstVisibleItemPosition();
                                    NewsArticlesOddsMatchSlipsRecyclerViewAdapter adapter = (NewsArticlesOddsMatchSlipsRecyclerViewAdapter) recyclerView.getAdapter();

                                    VisualStatStyles.OddsMatchSlip data = adapter.getItem(positionIndex);

                                    oddsItemData = data;

                                    dataCaptured = true;

                                    SMApplicationCore.getInstance().trackEvent(oddsItemData.getTracking().replaceAll("\\s+", ""));
                                }
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                dataCaptured = false;
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        if (dx > 0) {
                            isViewNotScrolled = true;
                        } else if (dx < 0) {
                            isViewNotScrolled = true;
                        } else {
                            isViewNotScrolled = false;
                        }
                    }


                });
            }

        }

        // A Handler created with no Looper posts to the current thread's looper, here the main
        // thread, and the check runs 1000 ms later.
        new Handler().postDelayed(() -> {
            if (oddsMatchSlipView != null && ViewUtils.isView100Visible(oddsMatchSlipView, scrollView)) {
                if (oddsItemData == null)
                    oddsItemData = oddsDataList.get(0);
                AnalyticsBuilder.trackOddsImpression(oddsItemData.getTracking().replaceAll("\\s+", ""));
            }
        }, 1000);


    }


    /**
     * The audio controls exist only if a body item inflated them into the container, so a missing
     * play button means no audio wiring. audioItem comes from the play button's tag. Each button
     * sends its own action code to PodcastAudioService. The play button also logs one analytics
     * event, the first time it is tapped.
     */
    public final void setupAudioViewIfAvailable() {
        if (articleContainer == null)
            return;

        btnPlay = articleContainer.findViewById(R.id.btn_play);

        if (btnPlay == null)
            return;

        txtTimeline = articleContainer.findViewById(R.id.txt_timeline);
        seekBarAudio = articleContainer.findViewById(R.id.audio_seek_bar);
        btnPause = articleContainer.findViewById(R.id.btn_pause);
        btnClose = articleContainer.findViewById(R.id.btn_close);
        audioItem = (VisualStatStyles.Audio) btnPlay.getTag();

        btnPlay.setOnClickListener(v -> {
            // play
            sendAudioActionServiceIntent(111, null);
            if (!isPlayedClickedSecondTime) {
                Bundle params = new Bundle();
                params.putString(AnalyticsBuilder.smParam_title_key, audioItem.getTitle());
                params.putString(AnalyticsBuilder.smParam_tap_location_key, "news article");
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_podcast_play, params);
                isPlayedClickedSecondTime = true;
            }
        });

        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pause
                sendAudioActionServiceIntent(110, null);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                sendAudioActionServiceIntent(112, null);
            }
        });
    }

    /**
     * Once true, further play taps in this activity no longer log the analytics event.
     */
    public boolean isPlayedClickedSecondTime = false;

    /**
     * Every action carries the current audioItem, so it must already be set by
     * setupAudioViewIfAvailable.
     */
    public final void sendAudioActionServiceIntent(int actionOperation, Bundle bundle) {
        PodcastAudioService.sendAudioActionServiceIntent(this, actionOperation, bundle,
                audioItem);
    }

    /**
     * The title is left empty because the headline is shown in txtHeadline.
     */
    public final void setupActionBar() {
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Show the Up button in the action bar.
        getSupportActionBar().setTitle("");
    }

    /**
     * A non-empty image URL is loaded from the 800x360 template with the given placeholder. If
     * there is no image URL but the item has teams, the item's placeholder image is loaded in a
     * versioned 704x656 form. Otherwise the placeholder resource is shown directly. Any exception
     * in these steps also falls back to the placeholder.
     */
    public static void loadImage(Context ctx, ImageView view, NewsItem newsItem, int placeholder) {
        try {
            if (!TextUtils.isEmpty(newsItem.getImageUrl())) {
                String url = ImageUtils.createUrlByTemplate(newsItem.getImageUrl(), "800x360");
                Picasso.get().load(url).placeholder(placeholder).into(view);
            } else if (!Utils.isEmpty(newsItem.getTeams())) {


                String imgUrl = ImageUtils.createVersionedImageUrl(ctx, newsItem.getImagePlaceholder(), "704x656");
                Picasso.get()
                        .load(imgUrl)
                        .placeholder(R.drawable.news_article_placeholder_bak)
                        .into(view);


            } else
                view.setImageResource(placeholder);
        } catch (Exception e) {
            view.setImageResource(placeholder);
        }

    }

    public final void showProgress(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void showEmptyView(boolean show) {
        emptyNewsArticle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Queries the stored NewsItem whose id matches the current item and wraps the row with
     * WRAP_CURSOR_FULL. A delivered article replaces newsItem and moves on to initMatch. Otherwise
     * the spinner is hidden, and the empty view appears only if nothing has been shown yet. A
     * loader reset drops the article body from the held item.
     */
    public class ArticleCursorLoaderCallback implements LoaderManager.LoaderCallbacks<NewsItem> {

        @Override
        public Loader<NewsItem> onCreateLoader(int id, Bundle args) {
            return CursorLoaderBuilder
                    .forUri(NewsItem.Db.CONTENT_URI)
                    .where("id=?", new String[]{newsItem.getId()})
                    .transform(NewsItem.WRAP_CURSOR_FULL)
                    .build(NewsArticleActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<NewsItem> loader, NewsItem data) {
            if (data.isArticleLoaded()) {                 //new data has arrived
                newsItem = data;
                initMatch(newsItem);
            } else {                                        // no new data has come in
                showProgress(false);
                if (!loadDone)
                    showEmptyView(true);
            }
        }

        @Override
        public void onLoaderReset(Loader<NewsItem> loader) {
            if (newsItem != null)
                newsItem.setArticle(null);
        }

    }

    /**
     * The sync service is told only the article id. Its result is picked up through the stored
     * row, not through the intent.
     */
    public final void startSyncService() {
        Intent i = new Intent(this, NewsArticleSyncService.class);
        i.putExtra("news_id", newsItem.getId());
        startService(i);
    }

    /**
     * Any finished sync event starts the article loader, because the event's content is not
     * checked. initLoader reuses an existing loader with the same id instead of starting a second
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsArticleSyncFinishedEvent(final NewsArticleSyncFinishedEvent event) {
        getSupportLoaderManager().initLoader(19, null, new ArticleCursorLoaderCallback());
    }

    /**
     * Events for other audio URLs are ignored. The play button is shown only while the event's
     * action equals the code the play button sends, and the pause button only while it equals the
     * pause code. The seek listener is replaced on every event, and releasing the thumb sends the
     * seek bar position under "audio_progress_value" with the seek code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioProgressEvent event) {
        if (audioItem != null && audioItem.getUrl().equals(event.getCurrentUrl())) {
            if (progressBarAudio != null)
                progressBarAudio.setProgress(event.getProgress());
            if (seekBarAudio != null)
                seekBarAudio.setProgress(event.getProgress());
            if (txtTimeline != null)
                txtTimeline.setText(event.getTimeline());

            if (btnPlay != null)
                btnPlay.setVisibility(event.getCurrentAction() == 111 ? View.VISIBLE : View.GONE);

            if (btnPause != null)
                btnPause.setVisibility(event.getCurrentAction() == 110 ? View.VISIBLE : View.GONE);

            seekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("audio_progress_value",
                            seekBar.getProgress());
                    // seek
                    sendAudioActionServiceIntent(114, bundle);
                }
            });
        }

    }

    /**
     * For each odds slip item, matchIdsList is rebuilt from the non-null rows of the shared odds
     * list. With ids, the match loader runs and starts the parse when it finishes. Without ids,
     * the parse starts here unless a task already exists.
     */
    public final void initMatch(NewsItem newsItem) {
        for (VisualStatStyles.BaseFeedItem baseItem : newsItem.getBodyItems()) {
            if (baseItem.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP) {
                matchIdsList = new ArrayList<>();
                List<VisualStatStyles.OddsMatchSlip> oddsMatchList = SMFeedItemParse.getOddsRowList();
                for (VisualStatStyles.OddsMatchSlip data : oddsMatchList) {
                    if (data != null)
                        matchIdsList.add(data.getMatchId());
                }

            }
        }
        if (!Utils.isEmpty(matchIdsList)) {
            getSupportLoaderManager().initLoader(5, null, new MatchesCursorLoaderCallback());
        } else if (postTask == null) {
            postTask = new PostLoadTask().execute();
        }
    }

    /**
     * Loads only the matches named in matchIdsList. For example, three ids give the clause "id IN
     * (?,?,?)" with the ids bound as arguments. initMatch starts this loader only with a non-empty
     * list, so the clause always has at least one placeholder. Rows are converted with
     * Match.TRANSFORM_CURSOR.
     */
    public class MatchesCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Match>> {
        @Override
        public Loader<List<Match>> onCreateLoader(int id, Bundle args) {
            String[] matchIds = matchIdsList.toArray(new String[0]);
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < matchIds.length; i++) {
                if (i > 0)
                    placeholders.append(",");
                placeholders.append("?");
            }
            return CursorLoaderBuilder
                    .forUri(Match.Db.CONTENT_URI)
                    .projection(Match.PROJECTION_FIXTURE)
                    .where("id IN (" + placeholders + ")", matchIds)
                    .transformRow(Match.TRANSFORM_CURSOR)
                    .build(getApplicationContext());
        }

        @Override
        public void onLoadFinished(Loader<List<Match>> loader, List<Match> data) {

            // Only a non-empty match result stores the matches. The body parse starts either way,
            // and the postTask check keeps it to a single task.
            if (data.size() > 0) {
                matchesDataList = data;
            }
            if (postTask == null) {
                postTask = new PostLoadTask().execute();
            }
        }

        /**
         * A reset leaves matchesDataList as it was.
         */
        @Override
        public void onLoaderReset(Loader<List<Match>> loader) {

        }
    }

    /**
     * Parses newsItem's body items on a background thread, then builds the views on the main
     * thread in onPostExecute. Cancellation is checked only before parsing starts, so a parse
     * already running continues. Because the task is cancelled, onPostExecute is skipped.
     */
    public class PostLoadTask extends AsyncTask {

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            setupArticleViews();
        }

        @Override
        public Object doInBackground(Object[] params) {
            if (!isCancelled())
                newsItem.parseBodyItems();
            return null;
        }
    }

}
