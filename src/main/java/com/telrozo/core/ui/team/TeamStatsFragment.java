/*
 * Builds a team statistics screen from a JSON string passed in the fragment arguments. newInstance
 * stores the JSON, a color string and a Team. onCreateView inflates and binds the views, then
 * onActivityCreated calls setupViews. setupViews parses the JSON into a MyTeam and a
 * TeamStatsContainer, fills either the top-three players section or a players header, and appends
 * one view per team info item in a color chosen by night mode. Tapping a top player opens a player
 * profile and logs an analytics event; tapping the players stats link opens
 * TeamPlayerStatsActivity with the same JSON and color.
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.TeamStatsContainer;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.data.types.VisualStatStyles.PlayerTop;
import com.telrozo.core.data.types.VisualStatStyles.StandardPlayerItem;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import nba.live.R;

import timber.log.Timber;

public class TeamStatsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Taken from the parent container in onCreateView; setupViews reads it for the night-mode
     * check and color resources, so it must run after onCreateView.
     */
    public Context context;

    @BindView(R.id.top_container)
    public NestedScrollView topContainer;

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.players_stats_link)
    public View playersStatsLink;

    @BindView(R.id.players_header)
    public View playersHeader;

    @BindView(R.id.player_stats_container)
    public View playersStatsContainer;

    @BindView(R.id.header)
    public View topPlayersHeader;

    @BindView(R.id.top_three_players)
    public View topThreePlayersView;

    @BindView(R.id.stats_header)
    public View statsHeader;

    @BindView(R.id.empty_players_stats)
    public TextView emptyState;

    /**
     * Re-parsed from the same JSON as MyTeam on every setupViews call; may be null, which the
     * players branch checks before use.
     */
    public TeamStatsContainer teamStatsContainer;

    public TeamStatsFragment() {
    }

    /**
     * The argument keys written here must match the ones read back in setupViews and onClick.
     */
    public static Fragment newInstance(String myTeamJson, String facebookPageColor, Team team) {
        TeamStatsFragment fragment = new TeamStatsFragment();
        Bundle args = new Bundle();
        args.putString("my_team_json", myTeamJson);
        args.putString("team_color", facebookPageColor);
        args.putParcelable("team", team);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        View rootView = inflater.inflate(R.layout.fragment_team_stats, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }


    public final void setupViews() {
        String myTeamJson = getArguments().getString("my_team_json");
        MyTeam myTeam = Parser.parseMyTeam(myTeamJson);
        teamStatsContainer = Parser.parseMyTeamStats(myTeamJson);

        // If parsing fails, only the empty-state text is shown and the whole scroll content is
        // hidden. Returning here also means the stats link never gets its click listener.
        if (myTeam == null) {
            emptyState.setVisibility(View.VISIBLE);
            topContainer.setVisibility(View.GONE);
            return;
        }

        // Three-way choice. A non-empty top-three list shows that section and hides the players
        // header. Otherwise, non-empty player stats give the players header a title with the team
        // name. Otherwise both the players header and the stats container are hidden.
        if (myTeam.getTopThreePlayers() != null && !Utils.isEmpty(myTeam.getTopThreePlayers().getPlayers())) {
            topThreePlayersView.setVisibility(View.VISIBLE);
            playersHeader.setVisibility(View.GONE);
            setupSectionHeader(topPlayersHeader, myTeam.getTopThreePlayers().getTitle());
            setupTeamTopThreePlayer(myTeam.getTopThreePlayers());
        } else if (teamStatsContainer != null && !Utils.isEmpty(teamStatsContainer.getPlayerStats())) {
            Team team = getArguments().getParcelable("team");
            // The team comes from the Parcelable stored by newInstance, and its name fills the
            // formatted_players string.
            String header = String.format(getString(R.string.formatted_players), team.getName());
            setupSectionHeader(playersHeader, header);
        } else {
            playersStatsContainer.setVisibility(View.GONE);
            playersHeader.setVisibility(View.GONE);
        }

        String teamColor;
        // In night mode the link color resource is turned into a hex string. For example
        // 0xFF1A73E8 masked with 0xFFFFFF gives 0x1A73E8, which formats as "#1a73e8": alpha
        // dropped, lowercase, zero-padded to six digits.
        if (UIUtils.isNightModeOn(context)) {
            int nightModeColor = context.getResources().getColor(R.color.blue_link_dark);
            teamColor = String.format("#%06x", 0xFFFFFF & nightModeColor);
        } else {
            teamColor = getArguments().getString("team_color");
        }

        // Each info item becomes a view at full screen width, with the same color passed for both
        // color parameters; items for which no view is produced are skipped.
        for (VisualStatStyles.BaseFeedItem feedItem : myTeam.getTeamInfoItems()) {
            View itemView = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), container, feedItem, null,
                    false, SMApplicationCore.getScreenWidth(), false, false, teamColor,
                    teamColor, null);
            if (itemView != null) {
                container.addView(itemView);
            }
        }

        playersStatsLink.setOnClickListener(this);
    }


    public final void setupSectionHeader(View header, String title) {
        // The header layout must contain a child with id text; its background is reset to the
        // section header color each time.
        TextView tvHeader = header.findViewById(R.id.text);
        tvHeader.setBackgroundColor(getResources().getColor(R.color.section_header_background));

        tvHeader.setText(title);
    }

    public final void setupTeamTopThreePlayer(VisualStatStyles.StandardPlayerItem topThreePlayerItem) {
        // Returns before touching any slot when the item is null or has no players.
        if (topThreePlayerItem == null || Utils.isEmpty(topThreePlayerItem.getPlayers())) {
            return;
        }

        // Slots are fixed at indices 0 to 2. With fewer than three players, get throws for the
        // missing index; that exception is caught inside setupTopPlayerImageItem, so the slot
        // keeps its layout defaults.
        setupTopPlayerImageItem(topThreePlayersView, R.id.player1, topThreePlayerItem, 0);
        setupTopPlayerImageItem(topThreePlayersView, R.id.player2, topThreePlayerItem, 1);
        setupTopPlayerImageItem(topThreePlayersView, R.id.player3, topThreePlayerItem, 2);
    }

    public final void setupTopPlayerImageItem(View items, int layoutId, VisualStatStyles.StandardPlayerItem topThreePlayerItem, int itemNumber) {
        try{
            // The cast assumes each entry is a PlayerTop. Any exception in this block, such as a
            // failed cast or an out-of-range index, stops filling this slot at that point, and
            // fields set before it keep their new values.
            VisualStatStyles.PlayerTop lowerThirds = (VisualStatStyles.PlayerTop) topThreePlayerItem.getPlayers().get(itemNumber);
            Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(lowerThirds.getPlayerId()));
            Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());

            View item = items.findViewById(layoutId);

            // The listener captures this player, so the tap opens the profile of the player shown
            // in this slot.
            item.setOnClickListener(v -> startPlayerProfileActivity(player));

            ImageView imageView = item.findViewById(R.id.img_player);
            PlayerImageManager.getInstance().loadThumbnail(imageView, player);

            TextView firstNameTextView = item.findViewById(R.id.txt_player_first_name);
            firstNameTextView.setText(UIUtils.setupTwoLinePlayerName(player.getFirstName()));

            TextView lastNameTextView = item.findViewById(R.id.txt_player_last_name);
            lastNameTextView.setText(UIUtils.setupTwoLinePlayerName(player.getLastName()));

            TextView scoreTextView = item.findViewById(R.id.txt_player_score);
            scoreTextView.setText(lowerThirds.getText());

            TextView teamNameTextView = item.findViewById(R.id.txt_player_team_name);
            teamNameTextView.setText(team.getAbbreviation());
        }catch (Exception ex){
            Timber.e(ex, "Error constructing player");
        }
    }

    public final void startPlayerProfileActivity(Player player) {
        // The profile activity class is supplied by the app module rather than named here.
        Intent intent = new Intent(getActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) player);
        getActivity().startActivity(intent);

        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "team stats");
        // Only the name parameter depends on a non-null player; the tap location is always set and
        // the event is always tracked.
        if (player != null) {
            params.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }


    @Override
    public void onClick(View v) {
        // Only the stats link is handled. It forwards the original argument color, not the
        // night-mode color computed in setupViews.
        switch (v.getId()){
           case R.id.players_stats_link:
                Intent intent = new Intent(getActivity(), TeamPlayerStatsActivity.class);
                intent.putExtra("my_team_json", getArguments().getString("my_team_json"));
                intent.putExtra("team_color", getArguments().getString("team_color"));
                getActivity().startActivity(intent);
                break;
        }
    }
}
