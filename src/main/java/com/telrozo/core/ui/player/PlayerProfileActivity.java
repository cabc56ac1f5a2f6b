/*
 * Shows one player's profile screen. It reads the player, match id and mode flags from the
 * launching intent, starts the sync services, and renders a header with a tabbed pager once cursor
 * loaders deliver the stored profile and, when a match id is set, the live profile for that match.
 * EventBus sync-finished events trigger the loaders. Sync-error events set a shared flag so
 * rendering goes ahead with whatever data exists. Collapsing the app bar morphs the large header
 * views toward their toolbar counterparts. A history panel lists past matches; picking one, or
 * reverting, rewrites the intent extras, animates the panel away and reruns the data setup from
 * those extras.
 */
package com.telrozo.core.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.event.PlayerLoaded;
import com.telrozo.core.event.PlayerProfileLiveSyncErrorEvent;
import com.telrozo.core.event.PlayerProfileLiveSyncFinishedEvent;
import com.telrozo.core.event.PlayerProfileSyncErrorEvent;
import com.telrozo.core.event.PlayerProfileSyncFinishedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.PlayerProfileLiveSyncService;
import com.telrozo.core.service.PlayerProfileSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.UIUtils;

import java.util.ArrayList;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PlayerProfileActivity extends BaseActivity implements PlayerProfileContainer<Player>, RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {
    /**
     * Loader ids for the stored-profile and live-profile loaders; they must differ so
     * LoaderManager keeps the two queries apart.
     */
    private static final int PP_CURSOR_LOADER = 6;
    private static final int PP_LIVE_CURSOR_LOADER = 7;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.header_background)
    public View headerBackground;
    @BindView(R.id.header_player_profile_panel)
    public View headerPanel;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.img_player)
    public ImageView imgPlayer;
    @BindView(R.id.img_player_container)
    public View imgPlayerContainer;
    @BindView(R.id.img_player_number)
    public ImageView imgPlayerNumber;
    @BindView(R.id.img_team)
    public ImageView imgTeam;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.txt_player_number)
    public TextView txtPlayerNumber;
    @BindView(R.id.txt_player_name)
    public TextView txtPlayerName;
    @BindView(R.id.txt_team_name)
    public TextView txtTeamName;
    @BindView(R.id.header_gradient)
    public ImageView headerGradient;
    @BindView(R.id.img_player_title)
    public ImageView imgPlayerTitle;
    @BindView(R.id.txt_player_name_title)
    public TextView txtPlayerNameTitle;
    @BindView(R.id.time_machine)
    public View timeMachineView;
    @BindView(R.id.recycler_view_history)
    public RecyclerView recyclerViewHistory;
    @BindView(R.id.revert_panel)
    public View revertPanel;
    @BindView(R.id.player_number_container)
    public View playerNumberContainer;
    @BindView(R.id.txt_vs_match)
    public TextView txtVsMatch;
    @BindView(R.id.app_strip)
    public ViewGroup appStrip;
    @BindView(R.id.loading)
    public View progressView;
    public PlayerFragmentAdapter adapter;
    /**
     * Scratch rectangles refilled by interpolate on every app bar offset change, so no rectangle
     * is allocated per scroll frame.
     */
    public RectF mRect1 = new RectF();
    public RectF mRect2 = new RectF();
    public Player player;
    /**
     * Set by onCreate and onPause so onResume registers with EventBus only when the activity is
     * not already subscribed.
     */
    public boolean isBusRegistered = false;
    public PlayerProfile playerProfile;
    public PlayerProfileLive playerProfileLive;
    /**
     * Service intents are created once and reused, so each later start only overwrites their
     * extras.
     */
    public Intent intent1;
    public Intent intent2;
    public BaseBannerView appStripView;
    /**
     * Pixel distance over which the header collapses; transformHeader divides by it to get a 0..1
     * progress value.
     */
    public int headerTranslationY;
    /**
     * Set by either sync error event; lets updatePlayerProfile and updatePlayerProfileLive render
     * without waiting for the other data set.
     */
    public boolean isProfileLoadError = false;
    public String matchId;
    /**
     * True while a past match picked from the history list is shown; in this mode setupViewPager
     * hands the pager no stored profile.
     */
    public boolean isHistoryMode = false;
    /**
     * Enter animations for the history panel, built lazily on first use and reused; animators
     * holds the two scale animators so animatorSet can play them together.
     */
    public ObjectAnimator anim1;
    public ObjectAnimator anim2;
    public ObjectAnimator anim3;
    public ArrayList<Animator> animators = new ArrayList<>(2);
    public PropertyValuesHolder scalex06;
    public PropertyValuesHolder scaley06;
    public PropertyValuesHolder scalex08;
    public PropertyValuesHolder scaley08;
    public AccelerateDecelerateInterpolator decInterpolator = new AccelerateDecelerateInterpolator();
    public AnimatorSet animatorSet;
    /**
     * Exit animations mirroring anim1..anim3: both header views scale back to 1 and the panel
     * slides down 48dp.
     */
    public ObjectAnimator anim_1;
    public ObjectAnimator anim_2;
    public ObjectAnimator anim_3;
    public PropertyValuesHolder scalex1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
    public PropertyValuesHolder scaley1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
    public ArrayList<Animator> animators2 = new ArrayList<>(2);
    public AnimatorSet animatorSet2;
    /**
     * When true, startProfileMode keeps the match id, so returning from history still loads the
     * live profile.
     */
    public boolean isLive;
    /**
     * While true, setupViewPager leaves pager, tabs and progress visibility untouched, so a load
     * that finishes mid-animation does not show the pager under the sliding panel; anim_3's end
     * listener clears it.
     */
    public boolean blockViewpagerVisibility = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.setContentView(R.layout.activity_player_profile);
        ButterKnife.bind(this);

        // Registering before doDataSetup starts the sync services lets this activity receive their
        // finish or error events.
        EventBus.getDefault().register(this);

        isBusRegistered = true;
        doDataSetup(savedInstanceState);
        setupToolbar();
        setupViews();
        // On recreation doDataSetup starts no services, so the stored-profile loader is attached
        // at once to reuse its data. On a fresh launch that loader is created only when the
        // sync-finished event arrives.
        if (savedInstanceState != null) {
            getPlayerProfileCursorLoader();
        } else {
            AnalyticsBuilder.trackFBScreenViewEvent("Player Profile");
        }

        // The live query filters by match id, so the live loader exists only when one was passed
        // in.
        if (matchId != null) {
            getSupportLoaderManager().initLoader(PP_LIVE_CURSOR_LOADER, null, new PlayerProfileLiveCursorLoaderCallback());
        }

        setupAppStripView();
    }

    /**
     * A null banner from the factory means no ad for this screen, so the strip container is hidden
     * and nothing is loaded.
     */
    public final void setupAppStripView() {
        appStripView = BannerViewFactory.create(this, getString(R.string.player_strip));
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
            return;
        }
        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());
        appStripView.loadAd();
    }

    /**
     * Reads identity and mode state from the current intent. It also reruns with null after the
     * history exit animation, so extras rewritten by startHistoryMode or startProfileMode take
     * effect and the matching services restart. Example: picking a past match sets history_mode
     * true and a match_id, so the rerun skips the profile sync and starts only the live sync for
     * that match.
     */
    public final void doDataSetup(Bundle savedInstanceState) {
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.header_player_profile_scrollable_height);
        isHistoryMode = getIntent().getBooleanExtra("history_mode", false);
        player = getIntent().getExtras().containsKey("player") ? getIntent().getExtras().getParcelable("player") : null;
        matchId = getIntent().getStringExtra("match_id");
        isLive = getIntent().getBooleanExtra("is_live", false);
        // Cleared so a previous match's live data is not rendered after a mode switch;
        // updatePlayerProfileLive refills it.
        playerProfileLive = null;
        // A missing player is logged with the match id, and the activity is asked to finish.
        if (player == null) {
            Timber.e(new Exception("Player is can't be null"), "Exception in match " + matchId);
            finish();
        }

        // A null bundle means a fresh start or a mode switch, the only cases where the services
        // are started.
        if (savedInstanceState == null) {
            if (!isHistoryMode) {
                startPlayerProfileSyncService();
            }

            if (matchId != null) {
                startPlayerProfileLiveSyncService();
            }
        }
        Timber.d("@999@ player " + player + " matchId " + matchId + " savedInstanceState " + savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume after onCreate skips this because the flag is still true; after a pause
        // the flag is false and the activity re-registers.
        if (!isBusRegistered) EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
        isBusRegistered = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The history menu item exists only when the build enables it through this boolean
        // resource.
        if (getResources().getBoolean(R.bool.has_player_history)) {
            getMenuInflater().inflate(R.menu.player_profile, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_history:
                // Setting the flag first makes setupHistoryList show the revert panel, which is
                // the way back to the regular profile.
                isHistoryMode = true;
                startHistoryPanel();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative while it
                // collapses, so it is negated into a positive scroll distance.
                transformHeader(-verticalOffset);
            }
        });
    }

    public final void startHistoryPanel() {
        SMApplicationCore.getInstance().trackEvent("Player Profile Time Machine");
        SMApplicationCore.getInstance().trackFBScreen(this, "Player Profile Time Machine");
        AnalyticsBuilder.trackFBScreenViewEvent("PlayerProfile TimeMachine");

        // The panel opens only once the stored profile has loaded with a history list; otherwise
        // the action records analytics and nothing else. Expanding the app bar first gives the
        // header its full size before it is scaled.
        if (playerProfile != null && playerProfile.getPlayerProfileData().getHistoryMatchLists() != null) {
            appbar.setExpanded(true, false);
            animatePlayerHistoryHeaderIn();
            setupHistoryList();
        }
    }

    /**
     * Hides tabs, toolbar and pager and shows the history panel. Over 200 ms the header panel
     * scales to 0.6 and the background to 0.8 while the panel slides up 48dp. Hardware layers are
     * enabled for the animation, and each end listener drops its own.
     */
    public final void animatePlayerHistoryHeaderIn() {
        tabs.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        timeMachineView.setVisibility(View.VISIBLE);

        headerPanel.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);
        headerBackground.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);
        timeMachineView.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);

        // The null checks build each animator once, so repeated openings do not add duplicates to
        // animators.
        if (anim1 == null) {
            scalex06 = PropertyValuesHolder.ofFloat(View.SCALE_X, (float) 0.6);
            scaley06 = PropertyValuesHolder.ofFloat(View.SCALE_Y, (float) 0.6);
            anim1 = ObjectAnimator.ofPropertyValuesHolder(headerPanel, scalex06, scaley06);
            anim1.setInterpolator(decInterpolator);
            anim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headerPanel.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                }
            });
            animators.add(anim1);
        }

        if (anim2 == null) {
            scalex08 = PropertyValuesHolder.ofFloat(View.SCALE_X, (float) 0.8);
            scaley08 = PropertyValuesHolder.ofFloat(View.SCALE_Y, (float) 0.8);
            anim2 = ObjectAnimator.ofPropertyValuesHolder(headerBackground, scalex08, scaley08);
            anim2.setInterpolator(decInterpolator);
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headerBackground.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                }
            });
            animators.add(anim2);
        }

        if (anim3 == null) {
            // 48dp converted to pixels; the panel starts that far below its resting place and ends
            // at 0.
            int calcHeight = UIUtils.getPixelsForDip(this, 48);
            anim3 = ObjectAnimator.ofFloat(timeMachineView, "TranslationY", calcHeight, 0);
            anim3.setDuration(200);
            anim3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    timeMachineView.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                }
            });
        }

        // anim3 is not in animators, so it runs on its own in parallel with the scale set.
        anim3.start();

        // Built once from the two scale animators and replayed on each later opening.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(200);
        }

        animatorSet.start();
    }

    /**
     * Reverses the enter animation. The toolbar returns at once, but pager and tabs stay hidden
     * until the reloaded data reaches setupViewPager. When the panel slide ends, the data setup
     * reruns from the rewritten intent extras.
     */
    public final void animatePlayerHistoryHeaderOut() {
        toolbar.setVisibility(View.VISIBLE);
        // Set before the animations start so any load finishing during them cannot reveal the
        // pager.
        blockViewpagerVisibility = true;
        headerPanel.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);
        headerBackground.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);
        timeMachineView.setLayerType(ViewCompat.LAYER_TYPE_HARDWARE, null);

        if (anim_1 == null) {
            anim_1 = ObjectAnimator.ofPropertyValuesHolder(headerPanel, scalex1, scaley1);
            anim_1.setInterpolator(decInterpolator);
            anim_1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headerPanel.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                }
            });
            animators2.add(anim_1);
        }

        if (anim_2 == null) {
            anim_2 = ObjectAnimator.ofPropertyValuesHolder(headerBackground, scalex1, scaley1);
            anim_2.setInterpolator(decInterpolator);
            anim_2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headerBackground.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                }
            });
            animators2.add(anim_2);
        }

        if (anim_3 == null) {
            int calcHeight = UIUtils.getPixelsForDip(this, 48);
            anim_3 = ObjectAnimator.ofFloat(timeMachineView, "TranslationY", 0, calcHeight);
            anim_3.setDuration(200);

            anim_3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    timeMachineView.setLayerType(ViewCompat.LAYER_TYPE_NONE, null);
                    blockViewpagerVisibility = false;
                    // The progress view stays visible until new data arrives and setupViewPager
                    // hides it.
                    progressView.setVisibility(View.VISIBLE);
                    timeMachineView.setVisibility(View.GONE);
                    // Rereads the rewritten extras and restarts the sync services; their events
                    // reload and render the newly selected mode. setupMatchTitle then shows or
                    // hides the vs-match line.
                    doDataSetup(null);
                    setupMatchTitle();
                }
            });
        }

        anim_3.start();

        if (animatorSet2 == null) {
            animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(animators2);
            animatorSet2.setDuration(200);
        }

        animatorSet2.start();
    }


    /**
     * Fills the panel from the stored profile's history list; startHistoryPanel calls this only
     * after checking that the list is non-null.
     */
    public final void setupHistoryList() {
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setAdapter(new PlayerHistoryRecyclerViewAdapter(playerProfile.getPlayerProfileData().getHistoryMatchLists()));
        recyclerViewHistory.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewHistory, this));

        // The revert panel is shown only in history mode, and a click on it returns to the regular
        // profile through onClick.
        if (isHistoryMode) {
            revertPanel.setVisibility(View.VISIBLE);
            revertPanel.setOnClickListener(this);
        } else {
            revertPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.revert_panel:
                startProfileMode();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        Object match = ((PlayerHistoryRecyclerViewAdapter) recyclerView.getAdapter()).getItem(position);
        // String entries in the list are ignored; only HistoryMatch entries switch the screen into
        // history mode.
        if (match instanceof String) {
            return;
        }
        startHistoryMode((PlayerProfileDataOld.HistoryMatch) match);
    }

    /**
     * The choice is written into the intent extras rather than fields because doDataSetup rereads
     * them once the exit animation ends. The match id is stored as a String since doDataSetup
     * reads it with getStringExtra.
     */
    public final void startHistoryMode(PlayerProfileDataOld.HistoryMatch match) {
        getIntent().putExtra("player", (Parcelable) player);
        getIntent().putExtra("history_mode", true);
        getIntent().putExtra("vs_match_string", match.getVsMatchString());
        getIntent().putExtra("match_id", String.valueOf(match.getMatchId()));

        animatePlayerHistoryHeaderOut();
    }

    public final void startProfileMode() {
        getIntent().putExtra("player", (Parcelable) player);
        getIntent().putExtra("history_mode", false);
        // Outside a live match the match id is cleared, so the rerun of doDataSetup starts no live
        // sync and creates no live-dependent wait.
        if (!isLive) {
            getIntent().putExtra("match_id", (String) null);
        }
        animatePlayerHistoryHeaderOut();
    }

    @Override
    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    @Override
    public PlayerProfileLive getPlayerProfileLive() {
        return playerProfileLive;
    }

    @Override
    public String getTeamId() {
        return player.getTeamId();
    }

    public final void startPlayerProfileSyncService() {
        if (player == null) return;

        // Reusing the intent means only the player id extra is refreshed before each start.
        if (intent1 == null) {
            intent1 = new Intent(getApplicationContext(), PlayerProfileSyncService.class);
        }
        intent1.putExtra("player_id", player.getId());
        startService(intent1);
    }

    public final void startPlayerProfileLiveSyncService() {
        if (player == null) return;

        if (intent2 == null) {
            intent2 = new Intent(getApplicationContext(), PlayerProfileLiveSyncService.class);
        }
        intent2.putExtra("player_id", player.getId());
        // The live service gets both ids, matching the two-column filter of the live loader.
        intent2.putExtra("match_id", matchId);
        startService(intent2);
    }

    /**
     * Stores the profile but renders only outside history mode, and only when live data is not
     * needed, already present, or has failed. Example: with match id "123", no live data yet and
     * no error, nothing renders here; the later updatePlayerProfileLive call renders both.
     */
    public final void updatePlayerProfile(PlayerProfile playerProfile) {
        this.playerProfile = playerProfile;


        if (!isHistoryMode) {
            if (matchId == null || playerProfileLive != null || isProfileLoadError) {
                updateViews();
            }
        }
    }

    /**
     * Renders once the stored profile is present, in history mode (which does not use the stored
     * profile), or after a sync error.
     */
    public final void updatePlayerProfileLive(PlayerProfileLive playerProfileLive) {
        this.playerProfileLive = playerProfileLive;

        if (playerProfile != null || isHistoryMode || isProfileLoadError) {
            updateViews();
        }
    }

    /**
     * Rebuilds the pager from the current fields, then posts PlayerLoaded on EventBus.
     */
    public final void updateViews() {
        setupViewPager();

        EventBus.getDefault().post(new PlayerLoaded());
    }

    /**
     * Fills the static header from the player and its team. Any exception while doing so, such as
     * a colour string Color.parseColor rejects or a team id Integer.parseInt cannot parse, is
     * logged and leaves the header partly filled.
     */
    public final void setupViews() {
        try {
            progressView.setVisibility(View.VISIBLE);
            Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());
            txtTeamName.setText(team.getTwoLineNameInOneLine());

            if (getResources().getBoolean(R.bool.player_number_enabled)) {
                playerNumberContainer.setVisibility(View.VISIBLE);
                imgPlayerNumber.setColorFilter(Color.parseColor(team.getTeamIconColor()));
                txtPlayerNumber.setTextColor(Color.parseColor(team.getJumperTextColor()));
                txtPlayerNumber.setText(player.getNumber(this));
            }

            // Devices that pass this check get a 246dp-tall pattern bitmap in the team colour; the
            // rest get flat team-colour backgrounds.
            if (UIUtils.isNewDevice(this)) {
                int headerHeight = UIUtils.getPixelsForDip(this, 246);
                Bitmap bitmap = UIUtils.createHeaderPatternBitmap(getResources(), new ColorDrawable(getTeamBaseColor(team.getTeamBaseColor())), headerHeight);
                headerGradient.setImageBitmap(bitmap);
            } else {
                headerPanel.setBackgroundColor(getTeamBaseColor(team.getTeamBaseColor()));
                headerGradient.setBackgroundColor(getTeamBaseColor(team.getTeamBaseColor()));
            }

            txtPlayerName.setText(player.getFullName());
            TeamImageManager2.getInstance().loadSmall(imgTeam, Integer.parseInt(player.getTeamId()));
            PlayerImageManager.getInstance().loadThumbnailLarge(imgPlayer, player);

            setupMatchTitle();
        } catch (Exception e) {
            Timber.e(e, "Problem loading player data");
        }
    }

    public final void setupMatchTitle() {
        if (isHistoryMode) {
            txtVsMatch.setVisibility(View.VISIBLE);
            txtVsMatch.setText(getIntent().getStringExtra("vs_match_string"));
        } else {
            txtVsMatch.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a new adapter on each call; in history mode the stored profile is swapped for null
     * so the tabs build from the chosen match's live data.
     */
    public void setupViewPager() {
        try {
            if (!blockViewpagerVisibility) {
                pager.setVisibility(View.VISIBLE);
                tabs.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }

            adapter = new PlayerFragmentAdapter(getFragmentManager(), isHistoryMode ? null : playerProfile, playerProfileLive);
            // The adapter is attached 200 ms later through a Handler, while the tab mode is chosen
            // at once from the new adapter's count. Example: 3 tabs give fixed tabs, 4 give
            // scrollable ones.
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    pager.setAdapter(adapter);
                }
            };

            handler.postDelayed(r, 200);
            tabs.setTabMode(adapter.getCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            tabs.setupWithViewPager(pager);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final void transformHeader(int scrollY) {
        // Example: with headerTranslationY 300 and scrollY 150, the offset is 150 and the progress
        // is 0.5. DecelerateInterpolator(0.6) turns that into about 0.56 for the image, while the
        // name moves linearly at 0.5. The team name and logo alpha is 1 - 0.5 * 2 = 0; at scrollY
        // 60 it is 1 - 0.2 * 2 = 0.6.
        float headerLimit = Math.min(scrollY, headerTranslationY);
        // The offset is added to translationY in interpolate, so moving views are pushed back down
        // by the distance the collapsing header has scrolled.
        float headerOffset = 0 + headerLimit;
        float headerInterpolate = UIUtils.clamp(headerOffset / headerTranslationY, 0, 1);
        float headerFactor = 0.6f;

        interpolate(imgPlayerContainer, imgPlayerTitle, headerOffset, new DecelerateInterpolator(headerFactor).getInterpolation(headerInterpolate), true);
        interpolate(txtPlayerName, txtPlayerNameTitle, headerOffset, new LinearInterpolator().getInterpolation(headerInterpolate), false);

        // Team name and logo fade out over the first half of the collapse and stay hidden for the
        // rest.
        float headerDirty = (headerInterpolate > 0.5f) ? 0 : (1 - (headerInterpolate * 2));
        txtTeamName.setAlpha(headerDirty);
        imgTeam.setAlpha(headerDirty);
    }

    /**
     * Moves view1's centre toward view2's centre by the interpolation fraction and, when asked,
     * scales it toward view2's size. Example: centres at x=50 and x=150 with interpolation 0.5
     * give translationX (300 - 100) * 0.5 * 0.5 = 50.
     */
    public final void interpolate(View view1, View view2, float offset, float interpolation, boolean scale) {
        getOnScreenRect(mRect1, view1);
        getOnScreenRect(mRect2, view2);

        float translationX = (mRect2.left + mRect2.right - mRect1.left - mRect1.right) * interpolation * 0.5f;
        float translationY = (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom) * interpolation * 0.5f + offset;

        view1.setTranslationX(translationX);
        view1.setTranslationY(translationY);

        if (!scale) return;

        // Scale moves linearly from 1 to the size ratio. Example: width 200 toward 100 at 0.5
        // gives (0.5 - 1) * 0.5 + 1 = 0.75.
        float scaleX = ((mRect2.width() / mRect1.width()) - 1.0f) * interpolation + 1.0f;
        float scaleY = interpolation * ((mRect2.height() / mRect1.height()) - 1.0f) + 1.0f;

        view1.setScaleX(scaleX);
        view1.setScaleY(scaleY);
    }

    public final RectF getOnScreenRect(RectF rect, View view) {
        // getLeft and the other edges are layout positions relative to the parent, not affected by
        // translation or scale, so repeated calls measure untransformed bounds.
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerProfileSyncFinishedEvent(final PlayerProfileSyncFinishedEvent event) {
        // initLoader returns the existing loader when there is one, and forceLoad makes it query
        // again so freshly synced rows are read.
        Loader cursorLoader = getPlayerProfileCursorLoader();
        cursorLoader.forceLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerProfileLiveSyncFinishedEvent(final PlayerProfileLiveSyncFinishedEvent event) {
        // restartLoader discards the old live loader and builds a new query with the current match
        // id, which may have changed after a mode switch.
        getSupportLoaderManager().restartLoader(PP_LIVE_CURSOR_LOADER, null, new PlayerProfileLiveCursorLoaderCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerProfileLiveSyncErrorEvent(final PlayerProfileLiveSyncErrorEvent event) {
        // While a match is set and the stored profile has not arrived, rendering waits; because
        // the flag is now set, updatePlayerProfile renders when it arrives outside history mode.
        isProfileLoadError = true;

        if (matchId != null && playerProfile == null) {
            return;
        }

        updateViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerProfileSyncErrorEvent(final PlayerProfileSyncErrorEvent event) {
        isProfileLoadError = true;

        // Renders now when there is no match or the live data is already here. Otherwise
        // updatePlayerProfileLive renders on arrival because the error flag is set.
        if (matchId == null || playerProfileLive != null) {
            updateViews();
        }
    }

    public final String getPlayerId() {
        // An empty string keeps the loader selection arguments free of null when no player was
        // passed.
        return player != null ? player.getId() : "";
    }

    public final Loader getPlayerProfileCursorLoader() {
        return getSupportLoaderManager().initLoader(PP_CURSOR_LOADER, null, new PlayerProfileCursorLoaderCallback());
    }

    public class PlayerProfileLiveCursorLoaderCallback implements LoaderManager.LoaderCallbacks<PlayerProfileLive> {
        @Override
        public Loader<PlayerProfileLive> onCreateLoader(int id, Bundle args) {
            // Selects the row for this player and the current match; WRAP_CURSOR turns the cursor
            // into a PlayerProfileLive.
            return CursorLoaderBuilder
                    .forUri(PlayerProfileLive.Db.CONTENT_URI)
                    .where("playerId=? AND matchId=?", new String[]{getPlayerId(), matchId})
                    .transform(PlayerProfileLive.WRAP_CURSOR)
                    .build(PlayerProfileActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<PlayerProfileLive> loader, PlayerProfileLive data) {
            // A row without profile JSON counts as not yet synced and is ignored until a later
            // load.
            if (data.getProfileJson() != null) {
                updatePlayerProfileLive(data);
            } else {
                Timber.d("@@ no player profile live");
            }
        }

        @Override
        public void onLoaderReset(Loader<PlayerProfileLive> loader) {

        }
    }

    public class PlayerProfileCursorLoaderCallback implements LoaderManager.LoaderCallbacks<PlayerProfile> {
        @Override
        public Loader<PlayerProfile> onCreateLoader(int id, Bundle args) {
            // Selects the stored profile by player id alone; unlike the live query, no match id is
            // involved.
            return CursorLoaderBuilder
                    .forUri(PlayerProfile.Db.CONTENT_URI)
                    .where("playerId=?", new String[]{getPlayerId()})
                    .transform(PlayerProfile.WRAP_CURSOR)
                    .build(PlayerProfileActivity.this);

        }

        @Override
        public void onLoadFinished(Loader<PlayerProfile> loader, PlayerProfile data) {
            // Only a profile with JSON reaches updatePlayerProfile; an empty one leaves the screen
            // waiting.
            if (data.getProfileJson() != null) {
                updatePlayerProfile(data);
            } else {
                Timber.d("@@ no player profile");
            }
        }

        @Override
        public void onLoaderReset(Loader<PlayerProfile> loader) {
            // Drops the reference once the loader's data is released, so later render checks see
            // the profile as not loaded.
            playerProfile = null;
        }
    }
}
