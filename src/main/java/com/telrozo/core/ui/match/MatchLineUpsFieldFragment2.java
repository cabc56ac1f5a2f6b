/*
 * Draws one team's lineup on a field scaled to the screen, with on-field players placed by
 * fractional coordinates in an absolute layout and bench players in two rows below. Lineup and
 * player data come from the hosting activity's match (MatchContainer), from live data when
 * matchType is 1 and preview data otherwise. The field is rendered in onActivityCreated if the
 * data is already loaded, again on each MatchLiveLoadedEvent received while resumed, and again
 * whenever a home or away panel tap changes currentTeam. Every render clears and rebuilds all
 * player views. Tapping a player opens the profile activity and logs an analytics event.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsFieldFragment2 extends BaseFragment {
    @BindView(R.id.field_layout)
    public AbsoluteLayout fieldLayout;
    @BindView(R.id.home_panel)
    public View homePanel;
    @BindView(R.id.away_panel)
    public View awayPanel;
    @BindView(R.id.img_home)
    public ImageView imgHome;
    @BindView(R.id.img_away)
    public ImageView imgAway;
    @BindView(R.id.txt_home)
    public TextView txtHome;
    @BindView(R.id.txt_away)
    public TextView txtAway;
    @BindView(R.id.substitutions_row1)
    public LinearLayout subsRow1;
    @BindView(R.id.substitutions_row2)
    public LinearLayout subsRow2;

    @BindDimen(R.dimen.match_lineup_player_size)
    public int playerViewSize;
    @BindDimen(R.dimen.match_lineups_margin)
    public int sideFieldMargin;
    @BindDimen(R.dimen.match_lineups_player_margin)
    public int playerMargin;
    @BindDimen(R.dimen.dp52)
    public int dp52;

    public Match match;
    public int matchType;
    /**
     * Together with isStillVisible this drives screen tracking: setUserVisibleHint tracks at once
     * and clears this flag, and onPause sets it again, so the next onResume tracks the screen
     * again.
     */
    public boolean isVisibleToUser = false;
    /**
     * Only ever set to true in this class, so after the first visible hint every pause followed by
     * a resume tracks the screen again.
     */
    public boolean isStillVisible = false;
    /**
     * Team id that updateView compares with each player's getTeamId(); it starts as match.getH()
     * and switchTeam sets it to match.getH() or match.getA().
     */
    public int currentTeam;

    /**
     * matchType 1 selects live data and any other value selects preview data; pagerPositionType is
     * only passed on to the tablet card wrapper in onCreateView.
     */
    public static MatchLineUpsFieldFragment2 newInstance(int matchType, int pagerPositionType) {
        MatchLineUpsFieldFragment2 cardListFragment = new MatchLineUpsFieldFragment2();

        Bundle args = new Bundle();
        args.putInt("match_type", matchType);
        args.putInt("pager_position_type", pagerPositionType);
        cardListFragment.setArguments(args);

        return cardListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_field2, container, false);
        // Fields are bound against the inner layout, because the view returned below may be a card
        // wrapper around it.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups, getArguments().getInt("pager_position_type"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity must implement MatchContainer, and TeamContainer for updateView; otherwise
        // these casts throw ClassCastException.
        match = ((MatchContainer) getActivity()).getMatch();
        matchType = getArguments().getInt("match_type");

        // Starts on the getH() team, matching homePanel being activated in setupViews.
        currentTeam = match.getH();
        setupViews();
        // When the data is not loaded yet, nothing is drawn until a MatchLiveLoadedEvent arrives.
        if (isMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            isVisibleToUser = true;
            isStillVisible = true;
            trackViewScreen();
            // Cleared right after tracking so the onResume that follows the hint does not log the
            // same view a second time.
            isVisibleToUser = false;
        }
    }

    public final void trackViewScreen() {
        // With matchType 1 the screen name is "Live Match/Field/Lineup List"; with any other value
        // it is "Pre Match/Field/Lineup List".
        final String section = (matchType == 1) ? "Live Match" : "Pre Match";
        SMApplicationCore.getInstance().trackScreen(section + "/Field/Lineup List");
    }

    @Override
    public void onPause() {
        if (isStillVisible) isVisibleToUser = true;

        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        if (isVisibleToUser) {
            trackViewScreen();
        }

        // Registration is paired with onPause, so events are received only while the fragment is
        // resumed.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // The match is read again from the activity before rendering, rather than reusing the
        // reference kept from onActivityCreated.
        match = ((MatchContainer) getActivity()).getMatch();

        updateView();
    }

    public final boolean isMatchLoaded() {
        return (matchType == 1) ? match.isLiveMatchLoaded() : match.isPreviewMatchLoaded();
    }

    public final boolean isMatchDataEmpty() {
        // A null match counts as empty; the || short-circuits before any getter is called on it.
        return (match == null) || ((matchType == 1) ? match.getLiveMatch() == null : match.getPreviewMatch() == null);
    }

    public final LiveMatchOld.LiveMatchLineUpsField getLineUpsField() {
        // Neither this nor getPlayers checks for nulls, so callers must first check
        // isMatchDataEmpty, as updateView does.
        return (matchType == 1) ? match.getLiveMatch().getLineUpsField() : match.getPreviewMatch().getLineUpsField();
    }

    public final SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers() {
        return (matchType == 1) ? match.getLiveMatch().getPlayers() : match.getPreviewMatch().getPlayers();
    }

    public final int getFieldWidth() {
        // Screen width minus one margin on each side, e.g. 1080 - 2*32 = 1016 px.
        return SMApplicationCore.getScreenWidth() - (sideFieldMargin * 2);
    }

    public final void setupViews() {
        // With no match the panels get no click listeners and the field keeps its layout size.
        if (match == null)
            return;

        fieldLayout.getLayoutParams().width = getFieldWidth();
        // The height is the width times 1.6384, truncated, e.g. 1016 * 1.6384 = 1664.6, which
        // gives 1664. setupPlayerViewPosition reads these layout params, so they must be set
        // before any render.
        fieldLayout.getLayoutParams().height = (int) (getFieldWidth() * 1.6384);

        homePanel.setActivated(true);
        awayPanel.setActivated(false);

        homePanel.setOnClickListener(view -> {
            switchTeam(true);
        });
        awayPanel.setOnClickListener(view -> {
            switchTeam(false);
        });
    }

    public final void switchTeam(boolean isHome) {
        homePanel.setActivated(isHome);
        awayPanel.setActivated(!isHome);
        // The two label colors swap in step with the activated panel.
        txtHome.setTextColor(getResources().getColor((isHome) ? R.color.team_lineup_text_on : R.color.team_lineup_text_off));
        txtAway.setTextColor(getResources().getColor((isHome) ? R.color.team_lineup_text_off : R.color.team_lineup_text_on));
        currentTeam = (isHome) ? match.getH() : match.getA();
        updateView();
    }

    public final void updateView() {
        // Guards against events or taps arriving after the fragment has lost its activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // This returns before removeFieldViews, so whatever was drawn earlier stays on screen.
        if (isMatchDataEmpty() || getLineUpsField() == null || getPlayers() == null) {
            Timber.e(new Exception("Data is null"), "");
            return;
        }

        // The card view may be absent, hence the null check; when present it is shown only once
        // data exists.
        View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        Team teamHome = ((TeamContainer) getActivity()).getTeamHome();
        Team teamAway = ((TeamContainer) getActivity()).getTeamAway();

        if (teamHome != null)
            txtHome.setText(teamHome.getAbbreviation());
        if (teamAway != null)
            txtAway.setText(teamAway.getAbbreviation());

        TeamImageManager2.getInstance().loadSmall(imgHome, match.getH());
        TeamImageManager2.getInstance().loadSmall(imgAway, match.getA());

        ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> players = getLineUpsField().getPlayers();

        // All three containers are cleared first, so switching team or reloading does not add
        // views twice.
        removeFieldViews();
        for (LiveMatchOld.LiveMatchLineUpsFieldPlayer player : players) {
            // Lineup entries are looked up by player id; entries missing from the player map or
            // belonging to the other team are skipped.
            LiveMatchOld.LiveMatchTeamPlayer liveMatchTeamPlayer = getPlayers().get(player.getPlayerId());
            if (liveMatchTeamPlayer != null && liveMatchTeamPlayer.getTeamId() == currentTeam) {
                View playerView = createPlayerView(liveMatchTeamPlayer, player.getOnField());

                // Flags are set up for bench players as well as for players on the field.
                setupFlagsIgAvailable(playerView, player);
                if (player.getOnField()) {
                    // Position params must be set before the view is added to the field layout.
                    setupPlayerViewPosition(playerView, player);
                    fieldLayout.addView(playerView);
                } else {
                    addSubstitution(playerView);
                }
            }
        }
    }

    public final void removeFieldViews() {
        fieldLayout.removeAllViews();
        subsRow1.removeAllViews();
        subsRow2.removeAllViews();
    }

    public final void addSubstitution(View playerView) {
        // The first four bench players fill row 1 and the rest go to row 2, e.g. seven substitutes
        // are split 4 and 3.
        if (subsRow1.getChildCount() < 4) {
            subsRow1.addView(playerView);
        } else {
            subsRow2.addView(playerView);
        }
    }

    public Player getPlayer(LiveMatchOld.LiveMatchTeamPlayer liveMatchTeamPlayer) {
        // Looks up the app's Player by the string form of the id; if none is found, one is built
        // from the lineup data with the team id as a string and an empty third argument.
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(liveMatchTeamPlayer.getPlayerId()));
        if (player != null) {
            return player;
        } else {
            return Player.newInstance(liveMatchTeamPlayer, String.valueOf(liveMatchTeamPlayer.getTeamId()), "");
        }
    }

    public final View createPlayerView(LiveMatchOld.LiveMatchTeamPlayer player, Boolean onMatch) {
        // The view is inflated against fieldLayout without attaching, so it carries AbsoluteLayout
        // params that setupPlayerViewPosition can cast and set.
        View playerView = LayoutInflater.from(getActivity()).inflate(R.layout.match_lineup_player, fieldLayout, false);

        PlayerImageManager.getInstance().loadThumbnail((ImageView) playerView.findViewById(R.id.img_player), getPlayer(player));

        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(player.getTeamId()));

        TextView txtPlayerNumber = (TextView) playerView.findViewById(R.id.txt_player_number);
        ImageView imgPlayerNumber = (ImageView) playerView.findViewById(R.id.img_player_number);
        TextView txtPlayerSurname = (TextView) playerView.findViewById(R.id.txt_surname);

        txtPlayerSurname.setText(player.getName());
        txtPlayerNumber.setText(String.valueOf(player.getNumber()));
        if (team != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            txtPlayerNumber.setTextColor(Color.parseColor(team.getJumperTextColor()));
            imgPlayerNumber.setColorFilter(Color.parseColor(team.getTeamIconColor()));
        }

        // Bench players get dark surname text and a fixed width of dp52.
        if (!onMatch) {
            txtPlayerSurname.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_text));
            txtPlayerSurname.setWidth(dp52);
        }

        playerView.setOnClickListener(view -> {
            startPlayer(player);
        });

        return playerView;
    }

    public final void startPlayer(LiveMatchOld.LiveMatchTeamPlayer player) {
        Intent intent = new Intent(getActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        // The cast requires Player to implement Parcelable.
        intent.putExtra("player", (Parcelable) getPlayer(player));

        // Pass the match id only when live data is attached
        if (match.isLiveDataAttached()) {
            intent.putExtra("match_id", match.getId());
        }

        getActivity().startActivity(intent);
        Bundle bundle = new Bundle();
        // The tap location is "live match" when matchType is 1 and "pre match" otherwise.
        bundle.putString(AnalyticsBuilder.smParam_tap_location_key, matchType == 1 ? "live match" : "pre match");
        if (player != null) {
            bundle.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, bundle);
    }

    public final void setupPlayerViewPosition(View playerView, LiveMatchOld.LiveMatchLineUpsFieldPlayer player) {
        int fieldWidth = fieldLayout.getLayoutParams().width;
        int fieldHeight = fieldLayout.getLayoutParams().height;

        AbsoluteLayout.LayoutParams playerParams = (AbsoluteLayout.LayoutParams) playerView.getLayoutParams();
        // Centres the view on the point: x = posX * width - size/2 - playerMargin, where size/2 is
        // integer division. For example, 0.5 * 1016 - 40 - 8 = 460, and the margin offsets the
        // flags container, which is playerMargin larger on each side.
        playerParams.x = (int) (player.getPositionX() * (double) fieldWidth - (playerViewSize / 2)) - playerMargin;
        playerParams.y = (int) (player.getPositionY() * fieldHeight - (playerViewSize / 2)) - playerMargin;
    }


    public final void setupFlagsIgAvailable(View playerView, LiveMatchOld.LiveMatchLineUpsFieldPlayer player) {
        ViewGroup flagsContainer = (ViewGroup) playerView.findViewById(R.id.flags_container);
        // The container is a square of playerViewSize plus a margin on each side, e.g. 80 + 2*8 =
        // 96 px, and it is sized even when there are no flags.
        flagsContainer.getLayoutParams().width = playerViewSize + playerMargin * 2;
        flagsContainer.getLayoutParams().height = playerViewSize + playerMargin * 2;

        if (player.getFlags() == null) {
            return;
        }

        for (LiveMatchOld.LineUpsFlag flag : player.getFlags()) {
            ImageView flagView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.match_lineup_flag, flagsContainer, false);

            Picasso.get()
                    .load(ImageUtils.createVersionedImageUrl(getActivity(), flag.getImage(), "36x36"))
                    .into(flagView);

            AbsoluteLayout.LayoutParams flagParams = (AbsoluteLayout.LayoutParams) flagView.getLayoutParams();
            // Flag coordinates are fractions of the free space, so values from 0 to 1 keep the
            // flag inside the container, e.g. (96 - 24) * 1.0 = 72.
            flagParams.x = (int) (((double) flagsContainer.getLayoutParams().width - flagView.getLayoutParams().width) * flag.getX());
            flagParams.y = (int) (((double) flagsContainer.getLayoutParams().height - flagView.getLayoutParams().height) * flag.getY());

            flagsContainer.addView(flagView);
        }
    }

}
