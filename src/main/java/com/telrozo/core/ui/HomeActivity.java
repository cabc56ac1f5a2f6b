/*
 * Hosts the app's main screen, where a navigation drawer, a bottom navigation bar and a tab strip
 * each choose what fills the content frame; most choices end in createFragment followed by
 * showFragment, while drawer options that are remote and not inside a web view open their URL
 * instead. Drawer taps, from the header-prefixed list or the remote-options footer, are only
 * queued in pendingSelection and run by selectItem once the drawer has closed, while bottom taps
 * go straight to selectBottomTab. currentIndex, bottomIndex and isRemoteSelection record which
 * source is active: a drawer choice sets bottomIndex to -1 and a bottom choice sets currentIndex
 * to -1. The bottom bar's current item, currentIndex and isRemoteSelection are carried through the
 * saved state bundle, and a fresh start also runs onboarding, What's New prompts, a notification
 * card and a remote-config driven review prompt.
 */
package com.telrozo.core.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.location.SMLocationActivity;
import com.telrozo.core.ui.fixture.CompetitionRecyclerViewAdapter;
import com.telrozo.core.ui.onboard.OnBoardingBottomSheet;
import com.telrozo.core.ui.onboard.PromptBottomSheet;
import com.telrozo.core.ui.onboard.PromptSelect;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.Calendar;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

/**
 * Main screen which displays the selected fragment or fragments.
 * A navigation drawer will populate the content view based on a navigation selection.
 * <p/>
 * SideNavigationConfig class provides the list of selectable options.
 */
public class HomeActivity extends SMLocationActivity {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.left_drawer)
    public ListView sideListView;
    @BindView(R.id.rv_competitions)
    public RecyclerView rvCompetitions;
    /** The competition list's tap listener of the screen that set the list up last. */
    public RecyclerItemClickListener competitionClickListener;
    @BindView(R.id.collapse_view)
    public View collapseView;
    @BindView(R.id.collapse_view_stub)
    public View collapseStub;
    @BindDrawable(R.drawable.filter_menu)
    public Drawable openIcon;
    @BindDrawable(R.drawable.ic_close_white_24dp)
    public Drawable closeIcon;
    @BindDimen(R.dimen.actionbar_filter_collapse_height)
    public int backdropTranslate;
    @BindView(R.id.bottom_navigation)
    public BottomNavigationViewEx bottomView;
    @BindView(R.id.bottom_message_panel)
    public LinearLayout bottomMsgPanel;
    @BindView(R.id.btn_bottom_msg_close)
    public ImageButton btnCloseBottomMsg;

    private static final String MENU_ITEM_ID = "bottomIndex";

    /**
     * Created in setupNavigationDrawer; onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected all assume it is non-null, so setupNavigationDrawer must run in
     * onCreate before those callbacks.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerListAdapter drawerAdapter;

    /**
     * Adapter of the remote-options footer; it stays null when SideNavigationConfig returns no
     * remote options, and getOption reads it whenever isRemoteSelection is true.
     */
    public DrawerGridAdapter remoteAdapter;
    /**
     * Title shown while the drawer is open; it is set once from the activity title in onCreate.
     */
    public CharSequence mDrawerTitle;
    public CharSequence mTitle;
    /**
     * Drawer list position of the active option, counted with the header at 0, or -1 when a bottom
     * tab is active.
     */
    public int currentIndex = -1;
    /**
     * Position queued by a drawer or footer tap and consumed in onDrawerClosed; -1 means nothing
     * is queued.
     */
    public int pendingSelection = -1;
    /**
     * Tells getOption and selectItem which adapter a position belongs to: true for the remote
     * footer list, false for the main drawer list.
     */
    public boolean isRemoteSelection = false;
    /**
     * Set while the drawer is opening; onPrepareOptionsMenu hides every action bar item while it
     * is true.
     */
    public boolean hideMenuItems = false;
    /**
     * Launch flags read from the intent extras in onCreate; createFragment passes them only to
     * fragments whose class name contains HubFragment.
     */
    public boolean isServiceStart = false;
    public boolean fromOnBoarding = false;

    public boolean clickedFromLadder;
    public boolean clickedFromFixture;
    public FirebaseRemoteConfig remoteConfig;

    public OnBoardingBottomSheet bottomSheet;

    /**
     * -1 means a drawer option rather than a bottom tab is active; setupBottomNavigation skips
     * setCurrentItem and setupBottomOptionSelector returns early in that case.
     */
    public int bottomIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window-level setup runs before super.onCreate because supportRequestWindowFeature
        // has to be requested before any content view exists.
        getWindow().setBackgroundDrawable(null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Get the titles
        mTitle = mDrawerTitle = getTitle();

        // getBoolean returns false for a missing key, so both flags stay false when the activity
        // is opened without these extras.
        if(getIntent() != null && getIntent().getExtras() != null) {
            isServiceStart = getIntent().getExtras().getBoolean("start_post_hub_service");
            fromOnBoarding = getIntent().getExtras().getBoolean("from_on_boarding");
        }

        setupActionBarToolbar();

        // Set up the drawer.
        setupNavigationDrawer();

        setupActionBar();

        // On recreation the earlier selection is replayed instead of running the first-start
        // prompts again; when a bottom tab was active currentIndex is -1 and selectItem returns at
        // once.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            bottomIndex = savedInstanceState.getInt(MENU_ITEM_ID);
            isRemoteSelection = savedInstanceState.getBoolean("isRemoteSelection");
            selectItem(currentIndex);
        } else {
            maybeShowFacebookNotification();
            showOnBoardingIfFirstRun();
            setUpReviewRemoteConfig();

            // On a fresh start the bottom bar opens on position 0 when the home activity id is
            // news, otherwise 1 for cricket and 2 for everything else.
            bottomIndex = SMApplicationCore.getHomeActivityId().equalsIgnoreCase("news") ?
                    0 : SMApplicationCore.getInstance().getAppModule().isCricket() ?
                    1 : 2;
        }

        // Runs after both branches so bottomIndex is always set before setCurrentItem reads it.
        setupBottomNavigation();
    }

    public final void setUpReviewRemoteConfig() {
        // The review check runs only after a fetch succeeds and the fetched values are activated;
        // on a failed fetch nothing about the review prompt changes during this launch. The
        // Firebase API reads the fetch argument as a minimum fetch interval in seconds.
        remoteConfig = SMApplicationCore.getInstance().getFirebaseRemoteConfig();
        remoteConfig.fetch(3600000L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    showReviewIfEigthRun(remoteConfig.getLong("review_trigger_start_month"),
                            remoteConfig.getLong("review_trigger_next_month"));
                }
            }
        });
    }

    public final void setupBottomNavigation() {
        // The listener is attached before setCurrentItem below, and a null item is refused without
        // changing the screen.
        bottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item == null) {
                    return false;
                }
                HomeActivity.this.selectBottomTab(item.getItemId());
                return true;
            }
        });

        // Turning off shifting mode and animation keeps every item's label visible and the items
        // at fixed widths.
        bottomView.enableShiftingMode(false);
        bottomView.enableAnimation(false);
        bottomView.enableItemShiftingMode(false);
        if (bottomIndex != -1) {
            bottomView.setCurrentItem(bottomIndex);
        }

        // The one-time hint panel only gets a close handler while it has not been dismissed;
        // hideBottomMessage then records it as seen.
        if (!SettingsManager.isBottomMessageSeen(this)) {
            bottomMsgPanel.setVisibility(View.VISIBLE);
            btnCloseBottomMsg.setOnClickListener((view) -> {
                hideBottomMessage();
            });
        }
    }

    /**
     * Maps a bottom menu item id to its drawer option; an unknown id leaves opt null and the
     * screen is left untouched.
     */
    public final void selectBottomTab(int id) {
        SideNavigationConfig.Option opt = null;
        switch (id) {
            case R.id.action_hub:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_dashboard);
                break;
            case R.id.action_schedules:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_fixture);
                break;
            case R.id.action_ladder:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_ladder);
                break;
            case R.id.action_stats:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_stats);
                break;
            case R.id.action_news:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_news);
                break;
            case R.id.action_favourite:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_favorites);
                break;
            case R.id.action_video:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_video);
                break;
            case R.id.action_series:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_series);
                break;
            case R.id.action_ranking:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_rankings);
                break;
            case R.id.action_collections:
                opt = SideNavigationConfig.createOption(this, R.string.drawer_collections);
                break;
            default:
                break;
        }

        // Every step below changes state, so returning here keeps the current selection intact for
        // ids with no matching option.
        if (opt == null) {
            return;
        }

        // Remove tabs
        tabLayout.removeAllTabs();

        // Set bottom index
        bottomIndex = id;

        // uncheck the side menu option and add selector to bottom menu icon
        unSelectDrawerOption();
        // Order matters: the drawer highlight is cleared using the old currentIndex before
        // setCurrentTabIndex(-1) overwrites it.
        setupBottomOptionSelector(true);

        // set current tab index
        setCurrentTabIndex(-1);

        // update fragment
        showFragment(createFragment(opt));

        // Setup title and background
        setTitle(opt.getTitle());
        // Index 0 is passed, so setupActionBarBackground never shows the sponsor look for a bottom
        // tab.
        setupActionBarBackground(0);

        // Hide bottom message
        hideBottomMessage();
    }

    /**
     * Guarded by visibility so the seen flag is only written the first time the panel is
     * dismissed.
     */
    public final void hideBottomMessage() {
        if (bottomMsgPanel.getVisibility() == View.VISIBLE) {
            bottomMsgPanel.setVisibility(View.GONE);
            SettingsManager.setBottomMessageSeen(HomeActivity.this, true);
        }
    }

    /**
     * Clears both the adapter's own highlight and the ListView's checked state; the list position
     * used is currentIndex, header included.
     */
    public final void unSelectDrawerOption() {
        drawerAdapter.setSelectedPosition(-1);
        sideListView.setItemChecked(currentIndex, false);
    }

    @SuppressLint("RestrictedApi")
    public final void setupBottomOptionSelector(boolean isAddSelector) {
        if(bottomIndex == -1) {
            return;
        }

        try {
            // then we have selected from drawer, and we need to remove the selector on bottom menu
            BottomNavigationItemView menuItem = bottomView.getBottomNavigationItemView(bottomView.getCurrentItem());
            int id = isAddSelector == false ? R.color.selector_bottom_empty_color : R.color.selector_bottom_icon_color;
            menuItem.setIconTintList(getResources().getColorStateList(id));
            menuItem.setTextColor(getResources().getColorStateList(id));
        } catch(Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Runs on a fresh create and again on each new intent, so a card carried by either intent is
     * presented.
     */
    public final void maybeShowFacebookNotification() {
        Timber.d("@1212@ notification intent = " + getIntent().getParcelableExtra("notification_push_payload_intent"));
        NotificationsManager.presentCardFromNotification(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed first because maybeShowFacebookNotification reads getIntent(), which
        // would otherwise still return the launching intent.
        setIntent(intent);
        maybeShowFacebookNotification();
    }

    /**
     * Initialise the tab layout
     */
    public void setupTabLayout(final ViewPager pager, boolean isToolbarScroll, boolean isTabFixed) {
        if(tabLayout == null) {
           return;
        }

        // Clears the listener left by the previous fragment before the strip is reused.
        tabLayout.setOnTabSelectedListener(null);
        setupToolbarScroll(isToolbarScroll);

        if (pager == null) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            // Fixed mode shares the width equally between tabs; scrollable mode lets many tabs
            // scroll sideways.
            tabLayout.setTabMode(isTabFixed == true ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(pager);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabLayout() {  tabLayout.setVisibility(View.GONE); }
    public TabLayout getTabLayout() { return tabLayout; }

    /**
     * abToolbar is an inherited field; without a toolbar nothing changes.
     */
    public void setupToolbarScroll(boolean isScrollable) {
        if(abToolbar == null) {
            return;
        }
        // Scroll with enter-always brings the toolbar back on any downward scroll, while scroll
        // with exit-until-collapsed keeps it hidden until the content is scrolled back to its top.
        int scrollFlag = isScrollable == true ?
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
        AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) abToolbar.getLayoutParams();
        param.setScrollFlags(scrollFlag);
    }

    /**
     * When first run is done, location starts before prompts; otherwise both wait for the
     * onboarding sheet's result callback, which runs prompts first and then location.
     */
    public final void showOnBoardingIfFirstRun() {
        if (SettingsManager.isFirstRunDone(this)) {
            // We need a location update
            startLocationServices();
            showPromptsIfAvailable();
        } else {
            // The sheet is created once and reused, so a repeat call re-shows the same instance
            // with a fresh callback.
            if (bottomSheet == null) {
                bottomSheet = new OnBoardingBottomSheet();
            }
            bottomSheet.setOnBoardingResult(() -> {
                showPromptsIfAvailable();
                startLocationServices();
            });
            bottomSheet.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Decides with stored dates and a run counter whether to show the review sheet. Example:
     * nothing stored and monthRemote 2 stores now plus 2 months as the next date, so later runs
     * return early until that date passes. If a date is stored but monthNextRemote differs from
     * the stored threshold, the date is reset to now plus monthNextRemote months.
     */
    public final void showReviewIfEigthRun(long monthRemote, long monthNextRemote) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTime().getTime();
        Timber.d("@777 Review process Current date -- " + calendar.getTime());

        long nextReviewDateInMs = SettingsManager.getNextReviewDateTime(this);

        if (nextReviewDateInMs == 0 && (monthRemote > 0)){
            // add month then.
            calendar.add(Calendar.MONTH, (int)monthRemote);
            SettingsManager.setNextReviewDateTime(this, calendar.getTime().getTime());
            SettingsManager.setNextReviewThreshold(this, monthNextRemote);
            nextReviewDateInMs = SettingsManager.getNextReviewDateTime(this);
            Timber.d("@777 Next review date for start month > 0 -- " +  calendar.getTime());
        } else if(nextReviewDateInMs != 0 && SettingsManager.getNextReviewThreshold(this) != monthNextRemote) {
            // add month then.
            calendar.add(Calendar.MONTH, (int)monthNextRemote);
            Timber.d("@777 - New threshold date.-- " + calendar.getTime());
            Timber.d("@777 - New threshold value.-- " + monthNextRemote);
            SettingsManager.setNextReviewDateTime(this, calendar.getTime().getTime());
            SettingsManager.setNextReviewThreshold(this, monthNextRemote);
            nextReviewDateInMs = SettingsManager.getNextReviewDateTime(this);
        }

        // A stored date still in the future ends the check; a stored 0 with monthRemote of 0 or
        // less falls through to the counter straight away.
        if (nextReviewDateInMs != 0 && currentTime <= nextReviewDateInMs) {
            return;
        }

        // Each eligible run reads the count and stores one more while it is 8 or lower, so the
        // sheet appears on the run that reads 8, after eight earlier eligible runs.
        int runCount = SettingsManager.getReviewRunCount(this);
        if (runCount <= 8) {
            SettingsManager.incrementReviewRunCount(this, runCount + 1);
        }

        // After showing the sheet the next date moves monthNextRemote months ahead and the counter
        // is stored as 0, starting the cycle again.
        if ((runCount == 8)) {
            new ReviewBottomSheet().show(getSupportFragmentManager(), null);
            SMApplicationCore.getInstance().trackFBScreen(this, "Review Prompt");
            AnalyticsBuilder.trackFBScreenViewEvent("Review Prompt");
            calendar.add(Calendar.MONTH, (int)monthNextRemote);
            nextReviewDateInMs = calendar.getTime().getTime();
            SettingsManager.setNextReviewDateTime(this, nextReviewDateInMs);
            SettingsManager.setNextReviewThreshold(this, monthNextRemote);
            Timber.d("@777 Review shown -- next Review Date ---- " + calendar.getTime());
            SettingsManager.incrementReviewRunCount(this, 0);
        }

    }

    public final void showPromptsIfAvailable() {
        // Looked up before the version code is written below, and the write happens whether or not
        // a prompt is found.
        SettingsResponse.Prompt prompt = PromptSelect.findAvailablePrompt(this);
        // Here we set the version code before update so that we can compare the next Update and determine the prompt.
        SettingsManager.setVersionCodeBeforeUpdate(HomeActivity.this, 8100);
        if (prompt == null) {
            return;
        }

        PromptBottomSheet.newInstance(prompt.getPages(), prompt).show(getSupportFragmentManager(), null);
        // The prompt id is sent both to screen tracking and to the FB screen event.
        SMApplicationCore.getInstance().trackScreen("What's New", String.valueOf(prompt.getId()));
        SMApplicationCore.getInstance().trackFBScreen(this, "What's New: " + String.valueOf(prompt.getId()));
    }

    public final void setupNavigationDrawer() {
        setupNavigationListView();
        // The toggle ties the drawer to the toolbar's hamburger icon and drives title, menu
        // visibility and the queued selection from the drawer's state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, abToolbar, R.string.drawer_open, R.string.drawer_close) {
            // Last slide offset, used to tell whether the drawer is moving open or shut.
            float prevOffset = 0;

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                supportInvalidateOptionsMenu();
                // Assumes the fragment in the content frame is a SideMenuFragment; another type
                // there would throw a ClassCastException.
                final SideMenuFragment fragment = ((SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame));
                fragment.setupActionBarMode(); // we need to update it

                // The queued selection runs only now, after the closing animation, and is cleared
                // afterwards so a later close does not replay it.
                if (pendingSelection != -1)
                {
                    selectItem(pendingSelection);
                    pendingSelection = -1;
                }

            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                drawerToggle.setDrawerIndicatorEnabled(true);

                // Restores standard navigation mode and the drawer title while the drawer is open,
                // then rebuilds the menu so hidden items stay hidden.
                getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                getSupportActionBar().setTitle(mDrawerTitle);
                supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                scrollAppbarDown(); // scroll the app bar down
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Opening (offset rising) hides menu items at once; closing shows them again only
                // after the drawer is less than half open, e.g. offset falling from 0.6 to 0.4.
                if (slideOffset > prevOffset && !hideMenuItems) {
                    hideMenuItems = true;
                    supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                } else if (prevOffset > slideOffset
                        && slideOffset < 0.5f
                        && hideMenuItems) {
                    hideMenuItems = false;
                    supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                }
                prevOffset = slideOffset;
            }
        };
        // Registered on the drawer so all of the callbacks above receive open, close and slide
        // events.
        drawer.setDrawerListener(drawerToggle);

        // Required for the drawer indicator to show up
        drawerToggle.syncState();
    }

    public final void setupNavigationListView() {
        // Uses the toolbar's context so the drawer rows take the toolbar's theme.
        drawerAdapter = new DrawerListAdapter(getActionBarToolbar().getContext(), SideNavigationConfig.getOptions(this));
        sideListView.setAdapter(drawerAdapter);
        try {
            // The header takes list position 0, which is why drawer positions are one more than
            // adapter indices in getOption and selectItem; a failure here is logged and the list
            // still works.
            sideListView.addHeaderView(createHeaderView());
            setupSideListViewFooter();
        } catch (Exception exception) {
            Timber.e(exception, "Can't add header/footer");
        }
        // Taps are passed to onOptionClick, which only queues the position.
        sideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionClick(parent, view, position);
            }
        });
    }

    public final void setupSideListViewFooter() {
        View footer = createFooterListView(sideListView);
        if (footer != null) {
            sideListView.addFooterView(footer);
        }
    }

    public final View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.drawer_header, sideListView, false);
        return header;
    }

    /**
     * Builds the footer that lists remote options; it returns null when there are none, so
     * setupSideListViewFooter adds no footer.
     */
    public final View createFooterListView(ViewGroup parent) {

        SideNavigationConfig.Option[] options = SideNavigationConfig.getRemoteOptions(this);
        if (options == null) {
            return null;
        }

        // Load xml layout
        View rootView = LayoutInflater.from(this).inflate(R.layout.drawer_footer, parent, false);

        // Setup Recycler view
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        remoteAdapter = new DrawerGridAdapter(options);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(remoteAdapter);
        // Footer taps queue the position as a remote selection, and options that open inside the
        // web view are also tracked as screen views.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, View view, int position) {
                onRemoteOptionClick(rv, position);

                // Track the screen view for options shown inside the web view
                if(remoteAdapter.getItem(position).isInsideWebView()) {
                    SMApplicationCore.getInstance().trackScreen(remoteAdapter.getItem(position).getTitleString());
                    SMApplicationCore.getInstance().trackFBScreen(HomeActivity.this, remoteAdapter.getItem(position).getTitleString());
                    // Whitespace is stripped for the event name, e.g. "Live Scores" becomes
                    // "LiveScores".
                    AnalyticsBuilder.trackFBScreenViewEvent((remoteAdapter.getItem(position).getTitleString()).replaceAll("\\s+", ""));
                }
            }
        }));
        return rootView;
    }

    public final void onRemoteOptionClick(RecyclerView rv, int position) {
        final BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) rv.getAdapter();
        // Position is the footer list's own index, so getOption reads it from remoteAdapter
        // without the header offset.
        pendingSelection = position;
        isRemoteSelection = true;

        // Clears the main list's highlight because the choice now belongs to the footer.
        unSelectDrawerOption();
        closeSideMenu();
    }

    /**
     * Feeds the app bar behaviour a large negative pre-scroll, which expands the app bar fully as
     * if the content were scrolled down.
     */
    public final void scrollAppbarDown() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);

        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) p.getBehavior();
        behavior.onNestedPreScroll(coordinatorLayout, appBar, null, 0, -1000, new int[2]); // scroll down 1000 points!
    }

    public final void setupActionBar() {
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle recompute its indicator after rotation and other configuration changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Both calls only rebuild the options menu; the visible result depends on what
     * onCreateOptionsMenu and onPrepareOptionsMenu do at that time.
     */
    public void enableNewsListMenu() {
        supportInvalidateOptionsMenu();
    }

    public void disableNewsListMenu() {
        supportInvalidateOptionsMenu();
    }

    /* The click listener for ListView in the navigation drawer */
    @SuppressWarnings("unused")
    public final void onOptionClick(final AdapterView<?> parent, final View view, final int position) {

        if(position == 0)
            return; //Header must not be clickable

        // Must be reset before getOption, which uses this flag to choose the adapter and the
        // header offset.
        isRemoteSelection = false;
        final SideNavigationConfig.Option selectedOption = getOption(position);
        if (selectedOption == null) {
            return;
        }

        // Post pending the selection when the drawer is closed
        // The drawerListener is in action bar
        pendingSelection = position;
        closeSideMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the bottom bar's current position, which onCreate reads back into bottomIndex and
        // passes to setCurrentItem.
        outState.putInt(MENU_ITEM_ID, bottomView.getCurrentItem());
        outState.putInt("currentIndex", currentIndex);
        outState.putBoolean("isRemoteSelection", isRemoteSelection);
    }

    /**
     * Remote positions index remoteAdapter directly; main-list positions subtract 1 for the
     * header, e.g. list position 3 is adapter item 2.
     */
    public final SideNavigationConfig.Option getOption(int position) {
        if (isRemoteSelection) {
            return remoteAdapter.getItem(position);
        } else {
            return drawerAdapter.getItem(position - 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In case the drawer is opened, all menu options are hidden.
        for (int i = 0; i < menu.size(); i++) {
            // Visibility of every item follows hideMenuItems, which the drawer slide callback
            // toggles.
            menu.getItem(i).setVisible(!hideMenuItems);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void closeSideMenu() {
        // Close the drawer
        drawer.closeDrawer(sideListView);
    }

    /**
     * This will be called after closing the drawer.
     */
    public void selectItem(int position) {

        if (position == -1) return;
        try {
            if (!isRemoteSelection) {
                // Highlight the selected item, update the title.
                sideListView.setItemChecked(position, true);

                // Once a header is added the ListView wraps the adapter in a
                // HeaderViewListAdapter, so the wrapped adapter receives the position minus 1.
                if (sideListView.getAdapter() instanceof DrawerListAdapter) {
                    ((DrawerListAdapter) sideListView.getAdapter()).setSelectedPosition(position);
                } else {
                    ((DrawerListAdapter) ((HeaderViewListAdapter) sideListView.getAdapter()).getWrappedAdapter()).setSelectedPosition(position - 1);
                }
            }
        } catch (Exception e) {
            // A failure while highlighting stops the whole selection, leaving the content
            // unchanged.
            Timber.e(e, "Can't select drawer item");
            return;
        }


        SideNavigationConfig.Option selectedOption = getOption(position);


        // Remote options that are not inside a web view leave the app and keep the current
        // fragment, title and bottom selection.
        if (selectedOption.isRemote() && !selectedOption.isInsideWebView()) {
            // open url outside the app
            String url = selectedOption.getUrl();
            if (selectedOption.isOddsKey()) {
                // For this host the locale and state are added as query parameters, e.g. locale US
                // and state CA give "?country=US&state=CA".
                if (url.contains("www.lookoutdata.com")) {
                    String state = SettingsManager.getState(HomeActivity.this);
                    String locale = SMApplicationCore.getInstance().getLocale();
                    if (!TextUtils.isEmpty(locale)) {
                        url += "?country=" + locale;
                    }
                    if (!TextUtils.isEmpty(state)) {
                        url += "&state=" + state;
                    }
                }
                AnalyticsBuilder.trackOddsImpression((selectedOption.getTitleString()).replaceAll("\\s+", ""));
            }
            Timber.d("@5454@ remote URL -- " + url);
            Utils.openRemoteUrl(this, url);
            return;
        }

        // Tabs from the previous fragment are removed so the new fragment can build its own
        // through setupTabLayout.
        tabLayout.removeAllTabs();
        // update the main content by replacing fragments

        showFragment(createFragment(selectedOption));
        setCurrentTabIndex(position);

        // Remote options carry a title string, the rest a string resource id.
        setTitle(selectedOption.isRemote() ? selectedOption.getTitleString() : getString(selectedOption.getTitle()));

        // update the action bar background
        setupActionBarBackground(position);

        // remove selector from bottom menu
        setupBottomOptionSelector(false);
        bottomIndex = -1;
    }

    /**
     * Builds the fragment by class name through Fragment.instantiate with an argument bundle;
     * remote options get their URL and web view flag, and hub fragments get the two launch flags.
     */
    public final Fragment createFragment(SideNavigationConfig.Option selectedOption) {
        // Load fragment
        Bundle fragArgs = new Bundle();
        if (selectedOption.isRemote()) {
            // open url in web view
            fragArgs.putString("remote_item_url", selectedOption.getUrl());
            fragArgs.putBoolean("inside_webview", selectedOption.isInsideWebView());
        }

        if(selectedOption.getFragmentName().contains("HubFragment")){
           fragArgs.putBoolean("start_post_hub_service", isServiceStart);
           fragArgs.putBoolean("from_on_boarding", fromOnBoarding);
        }

        return Fragment.instantiate(this, selectedOption.getFragmentName(), fragArgs);
    }

    public final void setupActionBarBackground(int index) {
        // The sponsor colour and image are used only when the resource flag is on and index is 1;
        // every other index gets the default colour and hides the image.
        boolean isSponsor = getResources().getBoolean(R.bool.has_news_sponsor) && index == 1;
        int bgColor = isSponsor ? R.color.action_bar_background_sponsor : R.color.action_bar_background_default;
        getActionBarToolbar().findViewById(R.id.img_news_sponsor).setVisibility(isSponsor ? View.VISIBLE : View.GONE);
        findViewById(R.id.tabs).setBackgroundDrawable(new ColorDrawable(getResources().getColor(bgColor)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(bgColor)));
    }

    /**
     * Collapses the backdrop, clears the whole back stack and any views left in the content frame,
     * then swaps in the fragment with fade animations under the tag content_fragment. Any
     * exception is logged and the old content stays.
     */
    public final void showFragment(Fragment selectedFragment) {
        try {
            collapseActionBarIfOpen();

            FragmentManager fragmentManager = getSupportFragmentManager();

            // Reset the back stack
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Empty the previous view hierarchy of the content frame
            ViewGroup fragmentContainer = findViewById(R.id.content_frame);
            fragmentContainer.removeAllViews();

            // Update the main content by replacing fragments
            FragmentTransaction tr = fragmentManager.beginTransaction();
            tr.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);

            tr.replace(R.id.content_frame, selectedFragment, "content_fragment");
            tr.commit();
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public final void collapseActionBarIfOpen() {
        // Only the layout heights are set to 0, so the next layout pass shows both backdrop views
        // closed.
        collapseView.getLayoutParams().height = 0;
        collapseStub.getLayoutParams().height = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * -1 means no drawer option is selected; selectBottomTab uses that value.
     */
    public final void setCurrentTabIndex(int i) {
        currentIndex = i;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so titles go to the support action bar and are kept in mTitle.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void updateFilterMenuIcon(MenuItem menuItem) {
        if(menuItem == null) {
            return;
        }

        // Update Toolbar icon
        menuItem.setIcon(collapseView.getHeight() == 0 ? closeIcon : openIcon);
    }

    /**
     * Each call installs a new adapter and replaces the tap listener, removing the previous one
     * first so taps reach only the latest listener.
     */
    public void setupCompetitionRecyclerView(List<Competition> competitions, RecyclerItemClickListener.OnItemClickListener listener) {
        // Initialize
        rvCompetitions.setLayoutManager(new LinearLayoutManager(this));
        CompetitionRecyclerViewAdapter competitionAdapter  = new CompetitionRecyclerViewAdapter(competitions);

        rvCompetitions.setAdapter(competitionAdapter);
        rvCompetitions.removeOnItemTouchListener(competitionClickListener);
        competitionClickListener = new RecyclerItemClickListener(rvCompetitions, listener);
        rvCompetitions.addOnItemTouchListener(competitionClickListener);
    }

    /**
     * Toggles the backdrop: a height of 0 opens it to the screen height minus backdropTranslate,
     * e.g. 1920 minus 200 gives 1720, and any other height closes it to 0.
     */
    public void playBackdropAnimation() {
        boolean isCollapse = collapseView.getHeight() == 0 ? true : false;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        int targetHeight = SMApplicationCore.getScreenHeight() - backdropTranslate;

        ObjectAnimator backAnim = ObjectAnimator.ofInt(collapseView,
                                                       new HeightProperty(),
                                                       new int[] {collapseView.getHeight(), isCollapse ? targetHeight : 0});
        ObjectAnimator stubAnim = ObjectAnimator.ofInt(collapseStub,
                                                       new HeightProperty(),
                                                       new int[] {collapseStub.getHeight(), isCollapse ? targetHeight : 0});
        backAnim.setDuration(300);
        stubAnim.setDuration(300);
        backAnim.setInterpolator(interpolator);
        stubAnim.setInterpolator(interpolator);

        // Each play call registers an animator with no ordering, so both views resize together
        // over the same 300 ms.
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(backAnim);
        animSet.play(stubAnim);
        animSet.start();
    }

    public void setFromLadder(boolean isFromLadder) {
        this.clickedFromLadder = isFromLadder;
    }

    public boolean isClickedFromLadder() {
        return this.clickedFromLadder;
    }

    public boolean isClickedFromFixture() {
        return clickedFromFixture;
    }

    public void setFromFixture(boolean isFromFixture) {
        this.clickedFromFixture = isFromFixture;
    }
}
