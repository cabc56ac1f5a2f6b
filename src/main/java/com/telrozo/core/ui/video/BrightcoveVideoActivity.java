package com.telrozo.core.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.event.BrightcoveVideoCompleteEvent;
import com.telrozo.core.event.PlayVideoEvent;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.ads.interstitial.BaseInterstitialView;
import com.telrozo.core.ui.ads.interstitial.InterstitialViewFactory;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Plays a vertically paged list of videos.
 */
public class BrightcoveVideoActivity extends BaseLifecycleActivity {

    public final static String VIDEO_IDS = "video_ids";
    public static boolean isNotification = false;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpager)
    public VerticalViewPager viewpager;
    @BindDimen(R.dimen.brightcover_page_padding_small)
    public int pagePadding;
    @BindView(R.id.bottom_message_panel)
    public LinearLayout bottomMsgPanel;
    @BindView(R.id.btn_bottom_msg_close)
    public ImageButton btnCloseBottomMsg;

    public BaseInterstitialView interstitialView;
    public SettingsResponse.Banner banner;
    public Date currDate;
    public int counter;
    public boolean isShown;
    public boolean onActionDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        // Saving so this is only fired when the activity is created.
        if (savedInstanceState == null) {
            // Analytics
            SMApplicationCore.getInstance().trackScreen("News Video Play");
            SMApplicationCore.getInstance().trackFBScreen(this, "News Video Play");
            AnalyticsBuilder.trackFBScreenViewEvent("Video Player");
        }

        setupActionBar();

        initInterstitial();

        // Replaces the bound dimension with a value computed for this screen.
        pagePadding = UIUtils.getVerticalViewPagerPadding(this);

        if (getListItems() != null) {
            //items were passed in; otherwise fetch them by video id from the database
            setupViewPager(getListItems());

            // On recreation the pager restores its own page, so the position is only set on first
            // creation.
            if (savedInstanceState == null) {
                setupViewPagerPosition();
            }
        } else {
            // No parcelled items, so pages are built from the VIDEO_IDS extra. Each LiveData
            // emission rebuilds the adapter.
            loadDataItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while the activity is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Launches from a notification return to the splash screen and never show the
        // interstitial.
        if (isNotification) {
            startActivity(new Intent(this, SplashActivity.class));
        } else if (interstitialView != null) {
            loadAd(currDate);
        }
    }

    public final void initInterstitial() {
        banner = SMApplicationCore.getInstance().getInterstitialBanners("video");
        currDate = DateUtils.getZeroTimeDate(Calendar.getInstance().getTime());
        if (banner != null) {
            Date promptViewDate = DateUtils.getPreferenceDate(this, currDate, true);
            // A prompt counter of 0 means show at most once per day after the last prompt date. A
            // negative counter creates no interstitial and stores nothing.
            if (banner.getPromptCounter() == 0) {
                if (currDate.after(promptViewDate)) {
                    interstitialView = InterstitialViewFactory.create(this, "video");
                }
            } else {
                counter = SettingsManager.getInterstitialViewCounter(this);

                // Opens only count on a day after the last shown prompt.
                if (currDate.after(promptViewDate) && banner.getPromptCounter() != 0)
                    counter++;

                // Ad after N opens. For example, with promptCounter 3, a stored 2 and today after
                // the last prompt date, counter becomes 3 and the interstitial is created. The
                // counter is not saved then; loadAd resets it to 0 once an ad shows.
                if (banner.getPromptCounter() > 0 && (counter == banner.getPromptCounter())) {
                    if (currDate.after(promptViewDate)) {
                        interstitialView = InterstitialViewFactory.create(this, "video");
                    }
                } else if (banner.getPromptCounter() > 0){
                    SettingsManager.setInterstitialViewCounter(this, counter);
                }
            }
        }
    }


    public final void loadAd(Date currDate) {
        if (interstitialView.getPublisherView() != null) {
            isShown = interstitialView.loadAd(this);
        }

        // When both views exist, the second loadAd call decides isShown.
        if (interstitialView.getFBInterstitialView() != null) {
            isShown = interstitialView.loadAd(this);
        }

        // Only a shown ad records today and restarts the count, so the next ad needs a later day
        // and a full count again.
        if (isShown) {
            SettingsManager.setPromptViewDate(this, new SimpleDateFormat("yyyy-MM-dd").format(currDate));
            SettingsManager.setInterstitialViewCounter(this, 0);
        }
    }

    public void loadDataItems() {
        ArrayList<String> videoIds = getIntent().getStringArrayListExtra(VIDEO_IDS);
        SMApplicationCore.getInstance().getDatabase().getNewsDao()
                .loadVideoByIds(videoIds).observe(this,
                items -> setupViewPager(items));
    }


    /**
     * Display the Hint popup on top of the viewpager to every user only when there is more than one video
     * to browse. This hint message is presented only to first time users browsing the videos.
     * <p>
     * Removes the hint message from the view hierachy;(i.e setVisibility(GONE)) and update the prefs indicating that
     * user has closed the message.
     */
    public final void setupBottomMessage() {
        // No need to show the popup on top if only a single video is shown
        if (viewpager.getAdapter().getCount() < 2) return;

        // Show the bottom video message panel for users who are playing videos for the first time
        boolean messageSeen = SettingsManager.isVideoBottomMessageSeen(this);
        if (!messageSeen) {
            bottomMsgPanel.setVisibility(View.VISIBLE);

            btnCloseBottomMsg.setOnClickListener(view -> {
                hideBottomMessage();
            });
        }
    }

    //will hide the bottom message view if it was visible
    public final void hideBottomMessage() {
        // The early return keeps the preference from being rewritten on every page change.
        if (bottomMsgPanel.getVisibility() == View.GONE) return;
        bottomMsgPanel.setVisibility(View.GONE);
        SettingsManager.setVideoBottomMessageSeen(this, true);
    }

    public final void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final VideoPagerAdapter createVideoPagerAdapter(List<NewsItem> items) {
        //creates a new adapter everytype, if you have new data always use this
        return new VideoPagerAdapter(getSupportFragmentManager(), items, getCurrentItemPosition());
    }

    /**
     * Setup the adapter & listener of verticalviewpager.
     */
    public final void setupViewPager(List<NewsItem> items) {
        //now creates a new adapter with new data
        viewpager.setAdapter(createVideoPagerAdapter(items));
        //lets the neighbouring pages draw into the padding
        viewpager.setClipChildren(false);
        //keeps the neighbouring pages alive
        viewpager.setOffscreenPageLimit(3);

        // The initial page only gets the larger padding when it is the first item and has no odds.
        if (getCurrentItemPosition() == 0 && !Utils.isEmpty(items) && items.get(0).getOddsItems() == null) {
            viewpager.setPadding(0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest), 0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest));
        } else {
            viewpager.setPadding(0, pagePadding, 0, pagePadding);
        }

        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateTitleText(position);

                // onDown sets this on any touch-down, including a bottom-area tap. Page changes
                // from doNextViewPagerItem after a video completes are not tracked unless a touch
                // preceded them.
                if (onActionDown) {
                    //track the user's swipe as a video attempt
                    NewsItem item = items.get(position);
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, "next video tap");
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getHeadline());
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);
                    onActionDown = false;
                }

                // Tells the pages which position should play.
                EventBus.getDefault().post(new PlayVideoEvent(position));

                // Pages without odds get the larger padding. The same rule as the initial setup is
                // reapplied on every page change.
                if (items.get(position).getOddsItems() == null) {
                    viewpager.setPadding(0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest), 0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest));
                } else {
                    viewpager.setPadding(0, pagePadding, 0, pagePadding);
                }

                // Release the resources of the previous page's fragment.
                releaseFragmentResources(position);

                // Hide the "browsing hint" message above the viewpager when the user swipes videos.
                hideBottomMessage();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        GestureDetector tapGestureDetector = new GestureDetector(this, new TapGestureListener());
        viewpager.setOnTouchListener((v, event) -> tapGestureDetector.onTouchEvent(event));

        // Hint message to let users know there are more videos.
        setupBottomMessage();
    }


    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                onActionDown = true;
            }
            // Returns the default false so the touch listener does not consume the down event and
            // the pager still receives the swipe.
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps in the bottom padded area move to the next video
            int bottomHeight = SMApplicationCore.getScreenHeight() - pagePadding;
            if (e.getY() > bottomHeight) {
                doNextViewPagerItem();
            }

            return true;
        }
    }

    public final void doNextViewPagerItem() {
        try {
            if (viewpager == null) return;
                // ViewPager clamps past the last page, so on the final video this stays put.
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Access the items passed in through the intent, which may either be simply
     * video files or items with odds so we can build adapter.
     */
    public final List<NewsItem> getListItems() {
        return getIntent().getParcelableArrayListExtra("items");
    }

    /**
     * Used to get the passed in arguments from the calling activity to find the position in
     * regards to which item was selected.
     */
    public final int getCurrentItemPosition() {
        // An explicit pager_position wins over item_id. An item_id with no matching item falls
        // back to 0.
        if (getIntent().hasExtra("pager_position")) {
            return getIntent().getIntExtra("pager_position", 0);
        } else if (getIntent().hasExtra("item_id")) {
            String itemId = getIntent().getStringExtra("item_id");
            int index = 0;
            for (NewsItem item : getListItems()) {
                // For example, an item_id matching the third item gives position 2.
                if (itemId.equals(item.getId())) return index;
                index++;
            }
        }

        // Default
        return 0;
    }

    public final void setupViewPagerPosition() {
        int currentItem = getCurrentItemPosition();
        viewpager.setCurrentItem(currentItem);
        if (currentItem == 0) {
            updateTitleText(currentItem); //this only needs to be called when user has not paged
        }
    }

    public final void updateTitleText(int currentItem) {
        getSupportActionBar().setTitle(getString(R.string.video_player_title,
                String.valueOf(currentItem + 1),
                String.valueOf(viewpager.getAdapter().getCount())));
    }

    /**
     * The provided {@link BrightcoveVideoFragment} needs to release its
     * resources.
     * <p>
     * Simulates FragmentPageAdapter which names its tags "android:switcher:viewPagerId:position"
     */
    public final void releaseFragmentResources(int position) {
        if (position == 0) return; // there was no previous view
        // Matches the tag FragmentPagerAdapter gives its pages. For example, selecting position 3
        // releases the fragment tagged "android:switcher:<viewpager id>:2". Only the page before
        // is released, so swiping backward releases nothing.
        String tag = "android:switcher:" + R.id.viewpager + ":" + (position - 1);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) return; //we just recently swiped into a new fragment

        ((BrightcoveVideoFragment) fragment).releaseResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);

            viewpager.setPadding(0, 0, 0, 0);
        } else {
            toolbar.setVisibility(View.VISIBLE);

            viewpager.setPadding(0, pagePadding, 0, pagePadding);
        }
    }

    /**
     * Prepare the intent in order to play the video based on the item passed in.
     */
    public static void startVideoActivity(Context context, NewsItem item, boolean isFromNotification) {
        // Static, so the value persists across instances until another start method is called.
        ArrayList<NewsItem> items = new ArrayList<>(1);
        items.add(item);
        startVideoActivity(context, item.getId(), items);
        isNotification = isFromNotification;
    }

    /**
     * Prepare the intent in order to play the video based on the ID tag in the item.
     *
     * @param items   NewsItem objs which are parcelable.
     */
    public static void startVideoActivity(Context context, String itemId, List<NewsItem> items) {
        isNotification = false;
        //pass in all the items here and parcelable with either its id or object
        Intent intent = new Intent(context, BrightcoveVideoActivity.class);

        // ArrayList is required to be passed in.
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items);
        intent.putExtra("item_id", itemId);
        context.startActivity(intent);
    }

    // Start a new video activity to play videos from a list of IDs
    public static void startVideoActivity(Context context, List<String> videoIds) {
        isNotification = false;
        Intent intent = new Intent(context, BrightcoveVideoActivity.class);
        // The cast requires an ArrayList at runtime.
        intent.putStringArrayListExtra(VIDEO_IDS, (ArrayList<String>) videoIds);
        context.startActivity(intent);
    }

    //Move to next video in viewpager
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrightcoveVideoCompleteEvent(final BrightcoveVideoCompleteEvent event) {
        doNextViewPagerItem();
    }

}
