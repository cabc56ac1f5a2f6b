/*
 * Shows a team profile screen: a colored header and collapsing toolbar, the team's nearest
 * fixtures, article and tweet strips, injuries, odds and navigation links. onActivityCreated reads
 * the Team argument and starts cursor loaders for competitions and matches. On a fresh start it
 * also launches MyTeamSyncService. When the sync posts MyTeamSyncFinishedEvent, a third loader
 * reads the stored team JSON, parses it and hands it to setupViewsMyTeam. The match list, parsed
 * data and raw JSON go into the saved state so a recreated fragment can refill its views. Taps on
 * list rows and link views are dispatched by view id to the matching activity.
 */
package com.telrozo.core.ui.team;

import android.animation.Animator;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.Odds;
import com.telrozo.core.event.MyTeamSyncFinishedEvent;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.MyTeamSyncService;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.match.MatchPreviewActivity;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own row-tap and click listener, so onItemClick and onClick tell sources
 * apart only by the id of the recycler view or clicked view.
 */
public class TeamFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {

    /**
     * Three detail slots, filled by index in setupDetailsLabels: label 0 goes to item1, and so on.
     */
    @BindViews({R.id.team_header_details_item1, R.id.team_header_details_item2, R.id.team_header_details_item3})
    public List<LinearLayout> txtDetailsLabel;
    @BindView(R.id.txt_header_team)
    public TextView txtHeaderTeam;
    @BindView(R.id.txt_title_team_name)
    public TextView txtTitle;
    @BindView(R.id.banner)
    public ViewGroup bannerPanel;
    @BindView(R.id.txt_header_competition)
    public TextView txtHeaderCompetition;
    @BindView(R.id.img_header_team)
    public ImageView imgHeaderTeam;
    @BindView(R.id.img_title)
    public ImageView imgTitle;
    @BindView(R.id.fixture_header)
    public View headerFixture;
    @BindView(R.id.articles_header)
    public View headerArticles;
    @BindView(R.id.twitter_header)
    public View headerTwitter;
    @BindView(R.id.articles_recycler_view)
    public RecyclerView recyclerArticles;
    @BindView(R.id.twitter_recycler_view)
    public RecyclerView recyclerTwitter;
    @BindView(R.id.fixture_recycler_view)
    public RecyclerView recyclerFixture;
    @BindView(R.id.team_more_fixture)
    public View moreFixture;
    @BindView(R.id.team_more_articles)
    public View moreArticles;
    @BindView(R.id.team_more_twitter)
    public View moreTwitter;
    @BindView(R.id.divider_almanac)
    public View dividerAlmanac;
    @BindView(R.id.team_navigation_players)
    public View linkPlayers;
    @BindView(R.id.team_navigation_stats)
    public View linkStats;
    @BindView(R.id.team_navigation_almanac)
    public View linkAlmanac;
    @BindView(R.id.team_navigation_merchandise)
    public View linkMerchandise;
    @BindView(R.id.odds_container)
    public ViewGroup oddsContainer;
    @BindView(R.id.odds_items)
    public ViewGroup oddsItems;
    @BindView(R.id.header_team)
    public RelativeLayout headerView;
    @BindView(R.id.header_gradient)
    public ImageView headerGradient;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_strip)
    public ViewGroup appStrip;
    @BindView(R.id.loading)
    public View progressView;
    @BindView(R.id.articles_container)
    public View articlesContainer;
    @BindView(R.id.divider_articles)
    public View articlesDivider;
    @BindView(R.id.twitter_container)
    public View twitterContainer;
    @BindView(R.id.divider_twitter)
    public View twitterDivider;


    /**
     * Created by BannerViewFactory, which can return null, so both banner fields may stay null.
     */
    public BaseBannerView adView;
    public BaseBannerView appStripView;
    /**
     * Parsed team data, null until the MyTeam loader delivers a row or state is restored; the
     * players link, onResume and onSaveInstanceState read it.
     */
    public MyTeam data;
    public Team team;
    /**
     * Kept only so onSaveInstanceState can store the last fixture list shown.
     */
    public ArrayList<Match> matchList;
    /**
     * Scroll distance in pixels over which setupTitleAlpha fades the header out and the toolbar
     * title in.
     */
    public float headerTranslationY;
    /**
     * Taken from the container in onCreateView and used for night-mode checks.
     */
    public Context context;
    /**
     * Filled by the competition loader and left null until a non-empty result arrives; used for
     * analytics names and passed to the fixture screen.
     */
    public List<Competition> competitions;
    public String merchandiseUrl;
    /**
     * Raw JSON from the team's database row, passed unparsed to the stats screen and kept in saved
     * state.
     */
    public String myTeamJson;
    @BindView(R.id.team_injuries_header)
    public View headerTeamInjury;

    @BindView(R.id.team_injuries_values)
    public TextView teamInjuryValues;

    @BindView(R.id.divider_injury)
    public View teamInjuryDivider;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;

    /**
     * The team travels as a parcelable under "team", the key onActivityCreated reads back, so the
     * fragment must be created through this method.
     */
    public static TeamFragment newInstance(Team team) {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        args.putParcelable("team", team);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes a non-null container, since its context is taken directly.
        this.context = container.getContext();
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        // Binding must happen here, before onActivityCreated, because every setup method uses the
        // bound fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        team = getArguments().getParcelable("team");
        // Header height minus action bar and status bar: for example 300 − 56 − 24 gives 220 px of
        // scrolling before the header is fully collapsed.
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.header_team_scrollable_height2) -
                UIUtils.getActionBarHeight(getActivity()) - UIUtils.getStatusBarHeight(getActivity().getResources());
        // Loader ids 2 and 0 here and 16 for the team data keep the three queries apart; on
        // recreation initLoader reconnects to existing loaders instead of querying again.
        getLoaderManager().initLoader(2, null, new CompetitionCursorLoaderCallback());
        getLoaderManager().initLoader(0, null, new MatchCursorLoaderCallback());

        // Only a fresh start syncs and tracks the screen view, so a rotation neither refetches nor
        // counts a second view.
        if (savedInstanceState == null) {
            startTeamSyncService(progressView, team.getId());
            SMApplicationCore.getInstance().trackScreen("Team Profile");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Team Profile");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile");
        } else {
            // Saved values can be null; setupViewsFixture then hides the fixture section and
            // setupViewsMyTeam hides articles, tweets and injuries. The match loader may still
            // deliver and refill fixtures later.
            setupViewsFixture((ArrayList<Match>) savedInstanceState.getSerializable("match_list"));
            setupViewsMyTeam((MyTeam) savedInstanceState.getSerializable("team_data"));
            myTeamJson = savedInstanceState.getString("team_json");
        }

        // The banner ad is controlled by a resource flag, while the app strip below is always
        // attempted.
        if (getActivity().getResources().getBoolean(R.bool.favourites_ads_view_enable))
            setupAdView();

        setupAppStripView();
        setupActionBarToolbar();
        setupHeader();
        setupTitle(team);
        setuSectionHeaders();
        setupRecyclerViews();
        setupMoreViews();
        setupLinkViews();
    }

    /**
     * The toolbar must become the support action bar before the up arrow can be enabled on it.
     */
    public void setupActionBarToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // verticalOffset is 0 when the app bar is expanded and negative as it collapses, so
        // negating it gives the distance scrolled.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            float scrolledY = -verticalOffset;
            setupTitleAlpha(scrolledY);
        });
        // A blank title stops the collapsing toolbar from drawing its own; txtTitle and imgTitle
        // stand in for it and are faded by setupTitleAlpha.
        collapsingToolbar.setTitle(" ");
        // Starts at the expanded state: header fully opaque, title hidden.
        setupTitleAlpha(0);
    }

    public void setupTitle(Team team) {
        // The image lookup expects a numeric team id; Integer.parseInt throws
        // NumberFormatException for any other id.
        TeamImageManager2.getInstance().loadSmall(imgTitle, Integer.parseInt(team.getId()));
        txtTitle.setText(team.getName());
    }

    /**
     * With no banner for the team_strip key, the strip container is hidden so it takes no space.
     */
    public final void setupAppStripView() {
        appStripView = BannerViewFactory.create(getActivity(), getString(R.string.team_strip));

        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
            return;
        }

        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());

        appStripView.loadAd();
    }

    /**
     * The ad goes into the banner_parent child of bannerPanel, replacing anything already there.
     * The panel becomes visible only after an ad view has been added.
     */
    public final void setupAdView() {
        adView = BannerViewFactory.create(getActivity(), getString(R.string.ads_team));

        if (adView == null)
            return;

        ViewGroup view = (ViewGroup) bannerPanel.findViewById(R.id.banner_parent);

        if (view == null)
            return;

        view.removeAllViews();
        view.addView(adView.getView());
        bannerPanel.setVisibility(View.VISIBLE);

        adView.loadAd();
    }

    /**
     * Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page. Fixed
     * size is off because item sizes vary. The touch listener passes each tap to onItemClick along
     * with this recycler.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), orientation));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    /**
     * Articles and tweets scroll as horizontal strips; fixtures form a vertical list.
     */
    public final void setupRecyclerViews() {
        setupRecyclerView(recyclerArticles, LinearLayoutManager.HORIZONTAL);
        setupRecyclerView(recyclerTwitter, LinearLayoutManager.HORIZONTAL);
        setupRecyclerView(recyclerFixture, LinearLayoutManager.VERTICAL);
    }

    /**
     * Every link is tinted with a fixed blue in night mode and with the team's secondary color
     * otherwise. Almanac and merchandise appear only when their resource flags are on, and a
     * hidden link gets no click listener.
     */
    public final void setupLinkViews() {
        int color = Color.parseColor(team.getTeamSecondaryColor());

        TextView text = (TextView) linkPlayers.findViewById(R.id.text);
        text.setText(R.string.players);
        ImageView icon = (ImageView) linkPlayers.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.uiicon_players);
        icon.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);

        linkPlayers.setOnClickListener(this);

        text = (TextView) linkStats.findViewById(R.id.text);
        text.setText(R.string.stats);
        icon = (ImageView) linkStats.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.uiicon_stats);
        icon.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);

        linkStats.setOnClickListener(this);

        if (!getResources().getBoolean(R.bool.has_almanac)) {
            linkAlmanac.setVisibility(View.GONE);
            dividerAlmanac.setVisibility(View.GONE);
        } else {
            text = (TextView) linkAlmanac.findViewById(R.id.text);
            text.setText(R.string.almanac);
            icon = (ImageView) linkAlmanac.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.uiicon_almanac);
            icon.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);

            linkAlmanac.setOnClickListener(this);
        }
        if (!getResources().getBoolean(R.bool.team_merchandise_link)) {
            linkMerchandise.setVisibility(View.GONE);
        } else {
            text = (TextView) linkMerchandise.findViewById(R.id.text);
            text.setText(R.string.merchandise);

            icon = (ImageView) linkMerchandise.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.uiicon_merchandise);
            icon.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);
            linkMerchandise.setOnClickListener(this);
        }
    }

    /**
     * All three "more" views send their taps to onClick, which opens the full list for each
     * section.
     */
    public final void setupMoreViews() {
        TextView txt = (TextView) moreArticles.findViewById(R.id.text);
        txt.setText(R.string.more_articles);

        txt = (TextView) moreFixture.findViewById(R.id.text);
        txt.setText(R.string.more_fixture);

        txt = (TextView) moreTwitter.findViewById(R.id.text);
        txt.setText(R.string.more_twitter);

        moreArticles.setOnClickListener(this);
        moreFixture.setOnClickListener(this);
        moreTwitter.setOnClickListener(this);
    }

    /**
     * On devices that UIUtils.isNewDevice accepts, the header gets a patterned bitmap built from
     * the base color and a circular reveal. Other devices get a flat background color. Only the
     * first branch guards against an unparseable team color, falling back to black, or the dark
     * night color in night mode.
     */
    public final void setupHeader() {
        TeamImageManager2.getInstance().loadLarge(imgHeaderTeam, Integer.parseInt(team.getId()));
        txtHeaderTeam.setText(team.getName());
        txtHeaderCompetition.setText(team.getPrimaryCompetitionName());
        int size = getResources().getDimensionPixelSize(R.dimen.header_team_height2);
        int color;
        if (UIUtils.isNewDevice(getActivity())) {
            try {
                String teamColor = UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamBaseColor();
                color = Color.parseColor(teamColor);
            } catch (Exception e) {
                String teamColor = UIUtils.isNightModeOn(context) ? "#232425" : "#000000";
                color = Color.parseColor(teamColor);
            }

            Drawable colorDrawable = new ColorDrawable(color);
            Bitmap gradientBitmap = UIUtils.createHeaderPatternBitmap(getResources(), colorDrawable, size);
            headerGradient.setImageBitmap(gradientBitmap);
            // Measured sizes are zero before layout, so the reveal waits for the first layout
            // pass. The listener removes itself at once so the animation runs only once. Below API
            // 16 the older removal method name is used.
            headerGradient.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < 16) {
                        headerGradient.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        headerGradient.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // Reveal the background.
                    if (Build.VERSION.SDK_INT >= 21) {
                        int cx = headerGradient.getMeasuredWidth() / 2;
                        int cy = headerGradient.getMeasuredHeight() / 2;

                        // The end radius is the full diagonal, not half of it. For a 400×300 view
                        // it is 500, while the corners are only 250 from the center, so the circle
                        // is past them well before the 500 ms end.
                        Animator anim = ViewAnimationUtils.createCircularReveal(headerGradient, cx, cy, 0, (float) Math.hypot(headerGradient.getWidth(), headerGradient.getHeight()));
                        anim.setInterpolator(new AccelerateInterpolator());
                        anim.setDuration(500);
                        anim.start();
                    }
                }
            });
        } else {
            String teamColor = UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamBaseColor();
            color = Color.parseColor(teamColor);
            headerView.setBackgroundColor(color);
        }
    }

    /**
     * Each section header is a shared layout whose text child gets the section title.
     */
    public final void setuSectionHeaders() {
        TextView text = (TextView) headerArticles.findViewById(R.id.text);
        text.setText(R.string.title_latest_news);
        text = (TextView) headerTwitter.findViewById(R.id.text);
        text.setText(R.string.title_twitter);
        text = (TextView) headerFixture.findViewById(R.id.text);
        text.setText(R.string.title_fixture);
    }

    /**
     * A null result hides articles, tweets and injuries but leaves the fixture section, which has
     * its own data source, alone.
     */
    public final void setupViewsMyTeam(MyTeam data) {

        if (data == null) {
            hideArticles();
            hideTweets();
            hideTeamInjuries();
            return;
        }

        // Sorts the player list in place by last name, ignoring case, before storing it, so the
        // players screen receives them in this order through attachPlayersToMyTeam.
        Collections.sort(data.getPlayers(), (o1, o2) -> o1.getLastName().compareToIgnoreCase(o2.getLastName()));
        this.data = data;
        progressView.setVisibility(View.GONE);
        merchandiseUrl = data.getMerchandiseURL();
        // Details, injuries, articles and tweets each hide their own section when their list is
        // empty.
        setupDetailsLabels(data.getDetailsLabels());
        setupTeamInjuries(data.getTeamInjuries());
        if (!Utils.isEmpty(data.getArticles())) {
            recyclerArticles.setAdapter(new TeamArticlesRecyclerViewAdapter(data.getArticles()));
        } else {
            hideArticles();
        }
        if (!Utils.isEmpty(data.getTweets())) {
            recyclerTwitter.setAdapter(new TeamTwitterRecyclerViewAdapter(data.getTweets()));
        } else {
            hideTweets();
        }

        // The odds block is built only when odds are present; otherwise the container keeps its
        // layout visibility.
        if (data.getOdds() != null) {
            setupOddsView(data.getOdds());
        }
    }

    /**
     * Each hide method collapses header, content, divider and "more" link together so no empty
     * section frame is left; the fixture section has no divider.
     */
    public final void hideArticles() {
        headerArticles.setVisibility(View.GONE);
        articlesContainer.setVisibility(View.GONE);
        articlesDivider.setVisibility(View.GONE);
        moreArticles.setVisibility(View.GONE);
    }

    public final void hideTeamInjuries() {
        headerTeamInjury.setVisibility(View.GONE);
        teamInjuryValues.setVisibility(View.GONE);
        teamInjuryDivider.setVisibility(View.GONE);
    }

    public final void hideTweets() {
        headerTwitter.setVisibility(View.GONE);
        twitterContainer.setVisibility(View.GONE);
        twitterDivider.setVisibility(View.GONE);
        moreTwitter.setVisibility(View.GONE);
    }

    public final void hideFixture() {
        headerFixture.setVisibility(View.GONE);
        recyclerFixture.setVisibility(View.GONE);
        moreFixture.setVisibility(View.GONE);
    }

    /**
     * Impression flags for the odds block. isNotSeenViewOnScreen stays true while the block is
     * fully visible after an impression, and is cleared when the block leaves view. Each return to
     * full view therefore tracks a new impression. firstTimeVisible gates the delayed check right
     * after setup.
     */
    public boolean isNotSeenViewOnScreen = false;
    public boolean firstTimeVisible = true;

    /**
     * Rebuilds the odds view from scratch each call, since it runs from both setupViewsMyTeam and
     * onResume.
     */
    public final void setupOddsView(VisualStatStyles.Odds odds) {
        if (oddsContainer == null || odds == null) return;
        oddsContainer.setVisibility(View.VISIBLE);
        oddsItems.removeAllViews();
        View fragmentView = FeedItemDisplayFragment.createOddsView(getActivity(), oddsItems, odds, null);
        oddsItems.addView(fragmentView);

        if (!TextUtils.isEmpty(odds.getTracking())) {
            // The 500 ms delay lets layout settle before the first visibility check. The check
            // runs only if no scroll-driven impression has been tracked by then.
            new Handler().postDelayed(() -> {
                if (firstTimeVisible) {

                    if (oddsItems != null &&
                            ViewUtils.isCompletelyVisible(oddsItems, scrollView)) {
                        isNotSeenViewOnScreen = true;
                        firstTimeVisible = false;
                        AnalyticsBuilder.trackOddsImpression(odds.getTracking());
                    }
                }
            }, 500);
            // Setting a new scroll listener replaces the one from an earlier call, so repeated
            // setup never tracks the same scroll twice.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (oddsItems != null && ViewUtils.isView100Visible(oddsItems, scrollView)) {
                    if (!isNotSeenViewOnScreen) {
                        isNotSeenViewOnScreen = true;
                        firstTimeVisible = false;
                        AnalyticsBuilder.trackOddsImpression(odds.getTracking());
                    }
                } else {
                    isNotSeenViewOnScreen = false;
                }
            });
        }
    }

    /**
     * Each injury entry is resolved to a player through the application cache, and entries whose
     * player is unknown are skipped.
     */
    public final void setupTeamInjuries(List<MyTeam.TeamInjuries> teamInjuries) {
        if (Utils.isEmpty(teamInjuries)) {
            hideTeamInjuries();
            return;
        }

        TextView text = (TextView) headerTeamInjury.findViewById(R.id.text);
        text.setText(getString(R.string.injuries));
        StringBuilder playerInjuryText = new StringBuilder();
        for (int i = 0; i < teamInjuries.size(); i++) {
            MyTeam.TeamInjuries injuries = teamInjuries.get(i);
            Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(injuries.getPlayerId()));
            if (player != null)
                playerInjuryText.append(player.getFullName() + " (" + injuries.getInjury() + ")" + "\n");
        }
        // Lines are built as "Name (injury)\n", and the substring drops the final newline. Two
        // known players give "A (knee)\nB (ankle)". If none resolve, the section is hidden.
        if (playerInjuryText.length() > 0) {
            String playerInjuries = playerInjuryText.substring(0, playerInjuryText.length() - 1).toString();
            teamInjuryValues.setText(playerInjuries);
        } else {
            hideTeamInjuries();
        }

    }

    /**
     * The i-th label fills the i-th slot; with fewer labels than slots, the remaining slots keep
     * their layout text.
     */
    public final void setupDetailsLabels(List<MyTeam.DetailsLabel> labels) {
        if (Utils.isEmpty(labels))
            return;

        for (int i = 0; i < labels.size(); i++) {
            MyTeam.DetailsLabel label = labels.get(i);
            ((TextView) txtDetailsLabel.get(i).findViewById(R.id.txt_value)).setText(label.getValue());
            ((TextView) txtDetailsLabel.get(i).findViewById(R.id.txt_title)).setText(label.getTitle());
        }
    }

    /**
     * Shows all three fixture views, because an earlier hideFixture call may have hidden them.
     */
    public final void setupViewsFixture(ArrayList<Match> list) {
        if (Utils.isEmpty(list)) {
            hideFixture();
            return;
        }
        recyclerFixture.setVisibility(View.VISIBLE);
        headerFixture.setVisibility(View.VISIBLE);
        moreFixture.setVisibility(View.VISIBLE);
        TextView text = (TextView) headerFixture.findViewById(R.id.text);
        text.setText(R.string.title_fixture);
        this.matchList = list;
        recyclerFixture.setAdapter(new TeamFixtureRecyclerViewAdapter(list));
    }

    /**
     * Example with headerTranslationY 220: scrolling 110 gives ratio 0.5, header alpha 1 − 0.2 =
     * 0.8 and title alpha 0. Scrolling 198 gives ratio 0.9, header alpha 0 and title alpha 0.5.
     * The header fades between ratios 0.4 and 0.9 and the title between 0.8 and 1.0.
     */
    public final void setupTitleAlpha(float scrolledY) {
        float ratio = UIUtils.clamp(scrolledY / headerTranslationY, 0.0f, 1.0f);
        float headerAlpha = UIUtils.clamp((-0.8f + ratio * 2.f), 0.0f, 1.0f);
        float titleAlpha = UIUtils.clamp((5 * ratio - 4.0f), 0.0f, 1.0f);

        headerAlpha = 1.0f - headerAlpha;
        txtTitle.setAlpha(titleAlpha);
        imgTitle.setAlpha(titleAlpha);
        headerView.setAlpha(headerAlpha);

    }

    /**
     * A match state of "s" in any case opens the preview screen, and every other state opens the
     * live screen. Both teams must be in the application cache, or only a toast is shown and
     * nothing is launched or tracked.
     */
    public final void startMatchActivity(final Match match) {
        Class<?> cls = "s".equalsIgnoreCase(match.getMs()) ? MatchPreviewActivity.class : MatchLiveActivity.class;
        Team teamHome = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team teamAway = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

        if (teamHome == null || teamAway == null) {
            Toast.makeText(getActivity(), "Match data unavailable", Toast.LENGTH_LONG).show();
            return;
        }

        Intent i = new Intent(getActivity(), cls);
        i.putExtra("match", match);
        i.putExtra("team_home", (Parcelable) teamHome);
        i.putExtra("team_away", (Parcelable) teamAway);
        getActivity().startActivity(i);

        Bundle formattedBundle = new Bundle();
        formattedBundle.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile");
        formattedBundle.putString(AnalyticsBuilder.smParam_home_team, teamHome.getName());
        formattedBundle.putString(AnalyticsBuilder.smParam_away_team, teamAway.getName());

        // The competition name is added only when competitions have loaded and one id matches
        // case-insensitively; if several match, the last one wins.
        if (this.competitions != null) {
            for (Competition competition : this.competitions) {
                if (competition.getId().equalsIgnoreCase(match.getCompetitionId())) {
                    formattedBundle.putString(AnalyticsBuilder.smParam_competition, competition.getName());
                }
            }
        }

        formattedBundle.putString(AnalyticsBuilder.smParam_match_state, Utils.getFullMatchStateValue(match.getMs()));
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_match_view, formattedBundle);
    }

    /**
     * onClick passes type 1 for articles and 2 for tweets.
     */
    public static void startNewsActivity(Activity activity, int type, Team team) {
        Intent i = new Intent(activity, TeamNewsActivity.class);
        i.putExtra("team", (Parcelable) team);
        i.putExtra("news_type", type);
        activity.startActivity(i);
    }

    /**
     * The URL comes from the team data, so before the sync delivers it a tap on merchandise does
     * nothing.
     */
    public final void startMerchandiseLink() {
        if (TextUtils.isEmpty(merchandiseUrl))
            return;

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(merchandiseUrl));
        getActivity().startActivity(i);
        SMApplicationCore.getInstance().trackScreen("Team Profile/Merchandise");
    }

    /**
     * myTeamJson is null here until the team data has loaded or been restored. Night mode replaces
     * the team color with the dark header color.
     */
    public final void startStatsLink() {
        Intent i = new Intent(getActivity(), TeamStatsActivity.class);
        i.putExtra("my_team_json", myTeamJson);
        i.putExtra("team_nick_name", team.getNickName());
        i.putExtra("team_color", UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamSecondaryColor());
        i.putExtra("team", (Parcelable) team);
        getActivity().startActivity(i);
    }

    public final void startAlmanacLink() {
        Intent i = new Intent(getActivity(), TeamAlmanacActivity.class);
        i.putExtra("team_nick_name", team.getNickName());
        i.putExtra("team_color", team.getTeamSecondaryColor());
        i.putExtra("team_id", team.getId());
        getActivity().startActivity(i);
    }

    /**
     * Static so it needs only a view: it shows that progress view, and setupViewsMyTeam hides it
     * once non-null data arrives.
     */
    public static void startTeamSyncService(View progressView, String teamId) {
        progressView.setVisibility(View.VISIBLE);
        Context context = progressView.getContext();
        Intent intent = new Intent(context, MyTeamSyncService.class);
        intent.putExtra("team_id", teamId);
        context.startService(intent);
    }

    /**
     * Players reach the next screen inside the team parcelable, so they must be attached before
     * the intent is built.
     */
    public static void startPlayersListActivity(Activity activity, Team team, MyTeam data) {
        attachPlayersToMyTeam(team, data);
        Intent i = new Intent(activity, TeamPlayersListActivity.class);
        i.putExtra("team", (Parcelable) team);
        activity.startActivity(i);
    }

    /**
     * Stamps each player with the team id and replaces the team's player list. Null data leaves
     * the team's existing players untouched.
     */
    public static void attachPlayersToMyTeam(Team team, MyTeam data) {
        if (data != null) {
            ArrayList<Player> players = new ArrayList<>();
            for (Player player : data.getPlayers()) {
                player.setTeamId(team.getId());
                players.add(player);
            }

            team.setPlayers(players);
        }
    }

    /**
     * The competition list is added only when non-empty, so the fixture screen can find it
     * missing.
     */
    public static void startFixtureActivity(Activity activity, Team team, List<Competition> competitions) {
        Intent i = new Intent(activity, TeamFixtureActivity.class);
        i.putExtra("team", (Parcelable) team);
        if (!Utils.isEmpty(competitions))
            i.putExtra("competition_list", (Serializable) competitions);
        activity.startActivity(i);
    }

    /**
     * The adapter casts match the adapter types set on each recycler in setupViewsMyTeam and
     * setupViewsFixture.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        int id = recyclerView.getId();
        switch (id) {
            case R.id.fixture_recycler_view:
                TeamFixtureRecyclerViewAdapter fixtureAdapter = (TeamFixtureRecyclerViewAdapter) recyclerView.getAdapter();
                startMatchActivity(fixtureAdapter.getItem(position));
                break;
            case R.id.articles_recycler_view:
                TeamArticlesRecyclerViewAdapter articlesAdapter = (TeamArticlesRecyclerViewAdapter) recyclerView.getAdapter();
                NewsItem newsItem = articlesAdapter.getItem(position);
                NewsFragment.startNewsActivity(getActivity(), newsItem, view);
                // Only "news" and "brightcove-video" items send analytics; other view types just
                // open.
                if (newsItem.getViewType().equalsIgnoreCase("news")) {
                    Bundle formattedBundle = new Bundle();
                    formattedBundle.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());
                    formattedBundle.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile");
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, formattedBundle);
                } else if (newsItem.getViewType().equalsIgnoreCase("brightcove-video")) {
                    Bundle formattedBundle2 = new Bundle();
                    formattedBundle2.putString(AnalyticsBuilder.smParam_video_id, newsItem.getId());
                    formattedBundle2.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile");
                    formattedBundle2.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, formattedBundle2);
                }
                break;
            case R.id.twitter_recycler_view:
                TeamTwitterRecyclerViewAdapter twitterAdapter = (TeamTwitterRecyclerViewAdapter) recyclerView.getAdapter();

                NewsFragment.startNewsActivity(getActivity(), twitterAdapter.getItem(position), view);
                break;
        }

    }

    /**
     * Dispatches link and "more" taps by view id. The players link passes the current data, which
     * may still be null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.team_more_articles:
                startNewsActivity(getActivity(), 1, team);
                break;
            case R.id.team_more_fixture:
                startFixtureActivity(getActivity(), team, competitions);
                break;
            case R.id.team_more_twitter:
                startNewsActivity(getActivity(), 2, team);
                break;
            case R.id.team_navigation_almanac:
                startAlmanacLink();
                break;
            case R.id.team_navigation_merchandise:
                startMerchandiseLink();
                break;
            case R.id.team_navigation_players:
                startPlayersListActivity(getActivity(), team, data);
                break;
            case R.id.team_navigation_stats:
                startStatsLink();
                break;
        }
    }

    /**
     * Runs on the main thread. The first event creates loader 16; later events reuse the existing
     * loader rather than restart it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTeamSyncFinishedEvent(final MyTeamSyncFinishedEvent event) {
        getLoaderManager().initLoader(16, null, new MyTeamCursorLoaderCallback());
    }

    @Override
    public void onResume() {
        // The odds view is rebuilt on each resume, and firstTimeVisible is reset after the call.
        // The delayed check fires 500 ms later, so it sees the reset value and can track a fresh
        // impression.
        if (data != null && data.getOdds() != null) {
            setupOddsView(data.getOdds());
            firstTimeVisible = true;
        }

        // The fragment receives sync events only between onResume and onPause; an event posted
        // while paused is not delivered here.
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any of these may be null, and onActivityCreated handles null for each when restoring.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("match_list", matchList);
        outState.putSerializable("team_data", data);
        outState.putSerializable("team_json", myTeamJson);
    }

    /**
     * Loads the team's matches for the fixture section.
     */
    public class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The four matches of this team nearest to the current time
            List<String> fixtureProjection = new ArrayList(Arrays.asList(Match.PROJECTION_FIXTURE));
            // Adds a computed column: the absolute number of seconds between now and each match's
            // s column.
            fixtureProjection.add("abs(strftime('%s','now') - strftime('%s',s)) as TIME_SHIFT");
            // The limit is appended to the sort order, so the query returns the four matches
            // nearest to now, whether past or upcoming.
            return new CursorLoader(getActivity(), Match.Db.CONTENT_URI, fixtureProjection.toArray(
                    new String[fixtureProjection.size()]), "h=? OR a=?", new String[]{team.getId(), team.getId()}, "TIME_SHIFT ASC limit 0,4");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            ArrayList<Match> list = new ArrayList<>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                list.add(Match.parseCursor(cursor));
            }

            // An empty result leaves the fixture section as it is.
            if (Utils.isEmpty(list)) {
                return;
            }

            // Re-sorts the nearest four by date. Matches at −10, −3, +1, +5 and +20 days yield +1,
            // −3, +5, −10 by distance, shown as −10, −3, +1, +5.
            Collections.sort(list, new Comparator<Match>() {
                @Override
                public int compare(Match m1, Match m2) {

                    // Returns 1 for equal times, never 0.
                    return m1.getDateTime().getTime() < m2.getDateTime().getTime() ? -1 : 1;

                }
            });
            setupViewsFixture(list);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Reads the cached team row that MyTeamSyncService is expected to have stored.
     */
    public class MyTeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The team id is placed directly into the selection string rather than bound as an
            // argument.
            return new CursorLoader(getActivity(), MyTeam.Db.CONTENT_URI, null, "teamId=" + team.getId(),
                    null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Only the first row's json column is used; with no row, setupViewsMyTeam receives
            // null and hides its sections.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String myTeamJsonAux = cursor.getString(cursor.getColumnIndex("json"));
                myTeamJson = myTeamJsonAux;
                setupViewsMyTeam(Parser.parseMyTeam(myTeamJsonAux));
            } else {
                setupViewsMyTeam(null);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    /**
     * Loads every competition, for analytics names and the fixture screen.
     */
    public class CompetitionCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private CompetitionCursorLoaderCallback() {
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getActivity(), Competition.Db.CONTENT_URI, null, null, null, null);
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
            List<Competition> data = new ArrayList<>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                data.add(Competition.parseCursor(cursor));
            }
            // An empty result keeps whatever list was loaded before.
            if (Utils.isEmpty(data))
                return;

            competitions = data;
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {
        }
    }


}
