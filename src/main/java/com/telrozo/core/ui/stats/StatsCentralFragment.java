/*
 * Builds the stats screen from a single StatsCentral record that a cursor loader reads and turns
 * into a list of feed sections. onActivityCreated sets up the action bar, starts the loader and
 * places the strip banner. When the record arrives, the loader callback adds an ad section if the
 * feed has none, then hands the list to setupViews. setupViews clears the container and sends each
 * section to a builder by its type tag; each builder inflates a layout, fills it and appends it,
 * so rows appear in list order. Taps on players, teams and browse buttons open profile screens or
 * StatsActivity, and some of them report an analytics event.
 */
package com.telrozo.core.ui.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.StatsCentral;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.team.TeamActivity;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

import timber.log.Timber;

/**
 * Also acts as the item-click listener for the horizontal top-performers lists, which is why
 * onItemClick reads its player id from the adapter.
 */
public class StatsCentralFragment extends BaseLifecycleFragment implements SideMenuFragment, RecyclerItemClickListener.OnItemClickListener {

    /**
     * Every section view, ad row and spacer is appended here in order, and setupViews removes them
     * all before a rebuild.
     */
    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.empty_container)
    public View emptyContainer;

    @BindView(R.id.empty_image)
    public ImageView emptyImage;

    @BindView(R.id.app_strip)
    public ViewGroup appStrip;

    /**
     * Set by setupAppStripView and left null when the banner factory returns nothing for the
     * strip.
     */
    public BaseBannerView appStripView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stats_central, container, false);
        // Binds the annotated fields; until this runs they are null, so every later method depends
        // on onCreateView having run first.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null state means the fragment is being recreated, so the screen view is reported
        // only on the first creation.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Stats");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Stats");
            AnalyticsBuilder.trackFBScreenViewEvent("Stats");
        }

        setupActionBarMode();
        ((HomeActivity)getLifecycleActivity()).hideTabLayout();

        // Uses the activity's LoaderManager with id 9, so if a loader with that id already exists,
        // it is reused and its last result is delivered again instead of creating a new one.
        LoaderManager.getInstance(getLifecycleActivity()).initLoader(9, null, new StatsCentralCursorLoaderCallback());
        setupAppStripView();
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.stats_central);
        setupTabLayout(null, false, false);
    }

    /**
     * Shows the strip banner in its own view group, apart from the section container.
     */
    public final void setupAppStripView() {
        appStripView = BannerViewFactory.create(getLifecycleActivity(), getString(R.string.stats_strip));

        // With no banner the strip is hidden; setupTopBrowseView later reads this visibility to
        // decide on an extra trailing spacer.
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
            return;
        }
        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());
        appStripView.loadAd();
    }

    /**
     * Appends an inline banner row at the current end of the container, which is where the AD
     * section sits in the list; it does nothing if the activity is gone or no banner is made.
     */
    public final void setupAdView() {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }

        BaseBannerView adView = BannerViewFactory.create(getLifecycleActivity(), getString(R.string.ads_stats));

        if (adView == null) {
            return;
        }

        // The container is given only for layout params and the view is not attached yet; it is
        // added at the end, after the banner is placed.
        View adLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.ads_item_stub2, container, false);
        ViewGroup adContainer = adLayout.findViewById(R.id.banner_parent);
        // Clears whatever the stub layout holds so the banner is the only child, with the
        // placeholder resource as background behind it.
        adContainer.removeAllViews();
        adContainer.setBackgroundResource(adView.getPlaceholderResource());
        adContainer.addView(adView.getView());
        adView.loadAd();

        if (container != null) this.container.addView(adLayout);
    }

    /**
     * A null or empty list shows the empty state and leaves the existing rows as they are.
     */
    public final void setupViews(List<VisualStatStyles.BaseFeedItem> sections) {
        if (Utils.isEmpty(sections)) {
            showEmptyContainer();
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        // Clearing first stops rows from doubling when the loader delivers a result again.
        container.removeAllViews();

        // Each type check is separate, and a type that matches none of them adds nothing.
        for (VisualStatStyles.BaseFeedItem section : sections) {
            // The casts here trust that the type tag matches the subclass; a mismatch throws
            // outside any try block.
            if (section.getType() == FeedItemDisplayFragment.FeedItemType.TOP_PERFORMERS)
                setupTopPerformersView(((VisualStatStyles.TopPerformers) section));

            if (section.getType() == FeedItemDisplayFragment.FeedItemType.AD) {
                setupAdView();
            }

            if (section.getType() == FeedItemDisplayFragment.FeedItemType.TOP_PLAYERS)
                setupTopPlayersView(((VisualStatStyles.StandardPlayerItem) section));

            if (section.getType() == FeedItemDisplayFragment.FeedItemType.STANDARD)
                setupTeamOrPlayersView(((VisualStatStyles.StandardSectionItem) section));
            if (section.getType() == FeedItemDisplayFragment.FeedItemType.TOP_BROWSE)
                setupTopBrowseView(((VisualStatStyles.TopBrowse) section));
        }
    }

    /**
     * Unlike the other builders, this one does not skip an empty player list; it adds the titled
     * row with an empty list.
     */
    public final void setupTopPerformersView(VisualStatStyles.TopPerformers section) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        View adLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.stats_central_top_performers, container, false);

        TextView text = adLayout.findViewById(R.id.text);
        text.setText(section.getTitle());
        RecyclerView recyclerView = adLayout.findViewById(R.id.recycler_view); // Recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager); // set LayoutManager to RecyclerView
        recyclerView.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TopPerformersRecyclerViewAdapter adapter = new TopPerformersRecyclerViewAdapter(section.getPlayers());
        recyclerView.setAdapter(adapter);
        // Taps on list items go to onItemClick, which reads the player id from this adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        if (container != null) this.container.addView(adLayout);
    }

    /**
     * Fills three fixed slots from entries 0, 1 and 2; with only two players, get(2) throws inside
     * setupTopPlayerImageItem, the error is caught and logged, and the third slot keeps its layout
     * defaults.
     */
    public final void setupTopPlayersView(VisualStatStyles.StandardPlayerItem section) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || Utils.isEmpty(section.getPlayers())) {
            return;
        }
        View adLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.stats_central_top_players, container, false);

        TextView text = adLayout.findViewById(R.id.text);
        text.setText(section.getTitle());

        setupTopPlayerImageItem(adLayout, R.id.player1, section, 0);
        setupTopPlayerImageItem(adLayout, R.id.player2, section, 1);
        setupTopPlayerImageItem(adLayout, R.id.player3, section, 2);

        if (container != null) this.container.addView(adLayout);
    }

    /**
     * Chooses by runtime class and not by tag: a StandardPlayerItem goes to the player builder,
     * and anything else is cast to StandardTeamItem.
     */
    public final void setupTeamOrPlayersView(VisualStatStyles.StandardSectionItem section) {
        if (section instanceof VisualStatStyles.StandardPlayerItem) {
            setupTopPlayersView(((VisualStatStyles.StandardPlayerItem) section));
        } else {
            setupTeamView((VisualStatStyles.StandardTeamItem) section);
        }
    }

    /**
     * Same three-slot pattern as the player builder, but each entry's player id is read as a team
     * id.
     */
    public final void setupTeamView(VisualStatStyles.StandardTeamItem section) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || Utils.isEmpty(section.getPlayers())) {
            return;
        }
        View adLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.stats_central_team, container, false);

        TextView text = adLayout.findViewById(R.id.text);
        text.setText(section.getTitle());

        setupTopTeamImageItem(adLayout, R.id.team1, section, 0);
        setupTopTeamImageItem(adLayout, R.id.team2, section, 1);
        setupTopTeamImageItem(adLayout, R.id.team3, section, 2);

        if (container != null) this.container.addView(adLayout);
    }

    /**
     * Looks up the Player by the entry's id, then the Team by the player's team id; views are
     * filled in order, so an exception partway, such as an unknown player, leaves earlier fields
     * set and later ones untouched.
     */
    public final void setupTopPlayerImageItem(View adLayout, int layoutId, VisualStatStyles.StandardPlayerItem section, int index) {
        try {
            VisualStatStyles.PlayerTop player = section.getPlayers().get(index);
            Player smPlayer = SMApplicationCore.getInstance().getPlayerById(String.valueOf(player.getPlayerId()));
            Team smTeam = SMApplicationCore.getInstance().getTeamById(smPlayer.getTeamId());

            View player1 = adLayout.findViewById(layoutId);
            player1.setOnClickListener(v -> startPlayerProfileActivity(smPlayer));
            ImageView img_player = player1.findViewById(R.id.img_player);
            PlayerImageManager.getInstance().loadThumbnail(img_player, smPlayer);
            TextView txt_player_first_name = player1.findViewById(R.id.txt_player_first_name);
            txt_player_first_name.setText(smPlayer.getFirstName());
            TextView txt_player_last_name = player1.findViewById(R.id.txt_player_last_name);
            txt_player_last_name.setText(smPlayer.getLastName());
            TextView txt_player_score = player1.findViewById(R.id.txt_player_score);
            txt_player_score.setText(player.getText());
            // The team name view is written only when the shortened name is not empty; otherwise
            // it keeps its layout text.
            if(!TextUtils.isEmpty(Utils.getTwoWordNameFromTeamName(smTeam.getName()))) {
                TextView txt_team_name = player1.findViewById(R.id.txt_player_team_name);
                txt_team_name.setText(Utils.getTwoWordNameFromTeamName(smTeam.getName()));
            }
        } catch (Exception e) {
            Timber.e(e, "Error constructing player");
        }
    }

    public final void setupTopTeamImageItem(View adLayout, int layoutId, VisualStatStyles.StandardTeamItem section, int index) {
        try {
            VisualStatStyles.PlayerTop team = section.getPlayers().get(index);
            Team smTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(team.getPlayerId()));

            View teamEn = adLayout.findViewById(layoutId);
            // A team that is not known leaves the slot without a tap, as it is left unfilled.
            if (smTeam != null)
                teamEn.setOnClickListener(v -> startTeamProfileActivity(teamEn.getContext(), smTeam));
            ImageView img_player = teamEn.findViewById(R.id.img_player);

            img_player.setScaleType(ImageView.ScaleType.FIT_XY);
            // Converts 10 dp of horizontal and 6 dp of vertical padding to pixels for the current
            // screen density.
            img_player.setPadding(Utils.dpToPx(getContext(), 10), Utils.dpToPx(getContext(), 6), Utils.dpToPx(getContext(), 10), Utils.dpToPx(getContext(), 6));

            TeamImageManager2.getInstance().loadLarge(img_player, Integer.parseInt(smTeam.getId()));
            // The two-line name is split at the newline, so "City\nNickname" puts "City" in the
            // first-name view and "Nickname" in the last-name view; empty parts are skipped.
            String[] names = smTeam.getTwoLineName().split("\n");
            if(names.length>0) {
                if(!TextUtils.isEmpty(names[0])) {
                    TextView txt_player_first_name = teamEn.findViewById(R.id.txt_player_first_name);
                    txt_player_first_name.setText(names[0]);
                }
                if(names.length>1) {
                    if(!TextUtils.isEmpty(names[1])) {
                        TextView txt_player_last_name = teamEn.findViewById(R.id.txt_player_last_name);
                        txt_player_last_name.setText(names[1]);
                    }
                }
            }
            TextView txt_player_score = teamEn.findViewById(R.id.txt_player_score);
            // The score comes from the same feed entry whose id picked the team.
            txt_player_score.setText(section.getPlayers().get(index).getText());
        } catch (Exception e) {
            Timber.e(e, "Error constructing Team");
        }
    }

    /**
     * Passes the Team as a Parcelable extra under "team", then logs a team-view event with tap
     * location "stats" and the one-line name.
     */
    public final void startTeamProfileActivity(Context context, Team smTeam) {
        Intent intent2 = new Intent(context, TeamActivity.class);
        intent2.putExtra("team", (Parcelable) smTeam);
        context.startActivity(intent2);
        // Firebase analytics
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "stats");
        params.putString(AnalyticsBuilder.smParam_name, smTeam.getTwoLineNameInOneLine());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_team_view, params);
    }

    /**
     * The profile activity class comes from the app module, and the Intent is built with the
     * application context.
     */
    public final void startPlayerProfileActivity(Player smPlayer) {
        Intent intent2 = new Intent(getLifecycleActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent2.putExtra("player", (Parcelable) smPlayer);
        getLifecycleActivity().startActivity(intent2);
        // Firebase analytics
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "stats");
        // The player can be null when onItemClick's lookup finds nothing; the event is still
        // logged, just without a name.
        if (smPlayer != null) {
            params.putString(AnalyticsBuilder.smParam_name, smPlayer.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }

    /**
     * The leading spacer is added before the checks, so a browse section that returns early still
     * leaves that spacer behind.
     */
    public final void setupTopBrowseView(final VisualStatStyles.TopBrowse section) {
        if(getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) return;
        addEmptySpace();

        // The button text picks which data must be present: text containing "Player" needs player
        // data, text containing "Team" needs team data, and text with neither adds the button
        // without any check.
        if(section.getBrowseButtonText().contains("Player")) {
            if (Utils.isEmpty(section.getPlayerStatData())) {
                return;
            }
        }

        if(section.getBrowseButtonText().contains("Team")) {
            if (Utils.isEmpty(section.getTeamsStatData())) {
                return;
            }
        }

        View moreAdLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.more_item, container, false);

        TextView text = moreAdLayout.findViewById(R.id.text);
        text.setText(section.getBrowseButtonText());
        moreAdLayout.setOnClickListener(view -> startLinkActivity(section));

        if (container != null) this.container.addView(moreAdLayout);

        // A team browse button gets a spacer after it, and another is added when the strip banner
        // is showing.
        if (section.getBrowseButtonText().contains("Team")) {
            addEmptySpace();
        }

        if (appStrip != null && appStrip.getVisibility() == View.VISIBLE) {
            addEmptySpace();
        }
    }

    /**
     * Appends one spacer row; the inflate runs even when the container is null, but the result is
     * then dropped.
     */
    public final void addEmptySpace() {
        View emptyLayout = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.stats_central_empty_space, container, false);
        if (container != null) this.container.addView(emptyLayout);
    }

    /**
     * Does not clear the container, so rows already built stay under the empty view.
     */
    public final void showEmptyContainer() {
        emptyContainer.setVisibility(View.VISIBLE);

        if (getLifecycleActivity() != null)
            emptyImage.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.light_text));
    }

    /**
     * StatsActivity gets the whole browse section under "stats_data".
     */
    public final void startLinkActivity(VisualStatStyles.TopBrowse section) {
        Intent intent = new Intent(getLifecycleActivity(), StatsActivity.class);
        intent.putExtra("stats_data", section);
        getLifecycleActivity().startActivity(intent);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Assumes the tapped list uses a TopPerformersRecyclerViewAdapter, which holds for every
        // list built by setupTopPerformersView.
        Integer playerId = ((TopPerformersRecyclerViewAdapter) recyclerView.getAdapter()).getPerformerId(position);
        startPlayerProfileActivity(SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId)));
    }

    /**
     * An inner class, so it reads the fragment's activity and calls back into the fragment's view
     * builders.
     */
    public class StatsCentralCursorLoaderCallback implements LoaderManager.LoaderCallbacks<StatsCentral> {

        @Override
        public Loader<StatsCentral> onCreateLoader(int id, Bundle args) {
            // Queries the stats content URI and turns the cursor into one StatsCentral through
            // WRAP_CURSOR.
            return CursorLoaderBuilder.forUri(StatsCentral.Db.CONTENT_URI)
                    .transform(StatsCentral.WRAP_CURSOR)
                    .build(getLifecycleActivity());
        }

        @Override
        public void onLoadFinished(Loader<StatsCentral> loader, StatsCentral statsCentral) {
            // An empty stats JSON means nothing to show, so the empty state is used instead of
            // building rows.
            if (!TextUtils.isEmpty(statsCentral.getStatsJson())) {
                boolean isAddAdsAdded = false;
                // Any AD section already in the feed means no ad is added.
                for (VisualStatStyles.BaseFeedItem section : statsCentral.getSections()) {
                    if (section.getType().equals(FeedItemDisplayFragment.FeedItemType.AD)) {
                        isAddAdsAdded = true;
                    }
                }
                if (!isAddAdsAdded) {
                    // No ad in the feed: insert one after the first non-empty standard section
                    for (int i = 0; i < statsCentral.getSections().size(); i++) {
                        // Example: sections [TOP_PERFORMERS, STANDARD with no players, STANDARD
                        // with 3, TOP_BROWSE] match at i = 2, so the ad goes in at index 3; if no
                        // STANDARD section has players, no ad is added.
                        if (statsCentral.getSections().get(i).getType().equals(FeedItemDisplayFragment.FeedItemType.STANDARD) && ((VisualStatStyles.StandardSectionItem) (statsCentral.getSections().get(i))).getPlayers().size() > 0) {
                            VisualStatStyles.BaseFeedItem item = new VisualStatStyles.BaseFeedItem(FeedItemDisplayFragment.FeedItemType.AD);
                            // Inserts into the record's own list before setupViews reads it, so
                            // the ad takes its place in the normal build order.
                            statsCentral.getSections().add(i + 1, item);
                            break;
                        }
                    }
                }
                setupViews(statsCentral.getSections());
            } else {
                showEmptyContainer();
            }
        }

        @Override
        public void onLoaderReset(Loader<StatsCentral> loader) {
        }
    }
}
