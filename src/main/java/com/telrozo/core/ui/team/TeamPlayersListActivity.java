/*
 * Shows a team's roster as a grid of players, tinted with the team's base color. The team comes
 * from the intent. If it already carries players they are shown at once; otherwise a cursor loader
 * reads the team row and its players from content providers and hands a filled Team to
 * setupPlayersList. An empty roster swaps the grid for an empty-state message. Tapping a player
 * opens the app module's player profile screen and logs an analytics event. onCreate binds views
 * before any setup step, and those steps assume team is set.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.getbase.android.db.provider.ProviderAction;
import com.google.common.base.Function;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

import nba.live.R;

public class TeamPlayersListActivity extends BaseActivity
        implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.players_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.img_gradient) public ImageView imgGradient;
    @BindView(R.id.empty_players_list)
    public TextView emptyState;

    public Team team;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // Analytics run only on a first creation, not after a rebuild from saved state.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Players");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Players");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Players");
        }

        setContentView(R.layout.activity_team_players_list);
        ButterKnife.bind(this);

        setupActionBarToolbar();

        // The team extra is required, because every later step dereferences it.
        team = getIntent().getExtras().getParcelable("team");

        if (!Utils.isEmpty(team.getPlayers())) {
            setupPlayersList(team);
        } else {
            // initLoader reuses an existing loader with id 8 if the LoaderManager already has one,
            // so a recreated activity reconnects to it instead of starting a new query.
            getSupportLoaderManager().initLoader(8,
                    null, new TeamCursorLoaderCallback());
        }
        setupBackground();
        setupActionBar();
        setupRecyclerView();
    }

    public final void setupBackground(){
        // On devices UIUtils counts as new, the background is a patterned bitmap as tall as the
        // screen minus the status bar; other devices get a plain team color on the list.
        if (UIUtils.isNewDevice(this)){
            Resources resources = getResources();
            int height = resources.getDisplayMetrics().heightPixels - UIUtils.getStatusBarHeight(resources);
            Bitmap bitmap;
            try {
                ColorDrawable headerColour = new ColorDrawable(getTeamBaseColor(team.getTeamBaseColor()));
                bitmap = UIUtils.createHeaderPatternBitmap(resources, headerColour, height);
            } catch(Exception e){
                ColorDrawable headerColour = new ColorDrawable(getTeamBaseColor("#000000"));
                bitmap = UIUtils.createHeaderPatternBitmap(resources, headerColour, height);
            }
            imgGradient.setImageBitmap(bitmap);

        } else {
            int color = getTeamBaseColor(team.getTeamBaseColor());
            recyclerView.setBackgroundColor(color);
        }
    }

    public final void setupRecyclerView() {
        if (getResources().getBoolean(R.bool.tablet)) {
            // On tablets the layout manager declared in the layout is kept, and the cast requires
            // it to be a GridLayoutManager; phones get a two-column grid.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        // One listener serves every item, and taps come back through onItemClick.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public final void setupActionBar() {
        setupActionBarColor(team.getTeamBaseColor());
        setTitle(R.string.players);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupActionBarColor(String color){
        if(color != null) {
            // Any exception while converting the color falls back to black; a null color leaves
            // the action bar unchanged.
            try {
                int baseColor = (getTeamBaseColor(color));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(baseColor));
            } catch (Exception e){
                int baseColor = (getTeamBaseColor("#000000"));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(baseColor));
            }
        }
    }

    public final void setupPlayersList(Team team) {
        // Also called from the loader, so the check repeats here. An empty roster hides the list
        // and the background image and shows the empty-state text.
        if (Utils.isEmpty(team.getPlayers())) {
            recyclerView.setBackground(null);
            recyclerView.setVisibility(View.GONE);
            imgGradient.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        } else {
            TeamPlayersRecyclerViewAdapter adapter = new TeamPlayersRecyclerViewAdapter(team.getPlayers());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setupStatusBarColor() {
        Team team = getIntent().getParcelableExtra("team");
        if (team != null) {
            UIUtils.setStatusBarColor(this, team.getTeamBaseColor());
        }
    }

    public class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Team> {

        @Override
        public Loader<Team> onCreateLoader(int id, Bundle args) {
            // Turns the team cursor into a Team. The first row is parsed in full, then a second
            // query fetches that team's players sorted by last name.
            Function<Cursor, Team> cursorToTeam = (cursor) -> {
                if (cursor.moveToFirst()) {
                    Team team = Team.parseCursorFull(cursor);
                    ArrayList<Player> players = new ArrayList<>();

                    FluentCursor fc = ProviderAction.query(Player.Db.CONTENT_URI)
                            .where("teamId=?", team.getId())
                            .orderBy("lastName")
                            .perform(getContentResolver());
                    while (fc.moveToNext()) {
                        Player p = Player.parseCursor(fc);
                        players.add(p);
                    }
                    // Both cursors are closed here after use, including the team cursor passed in.
                    fc.close();
                    cursor.close();
                    team.setPlayers(players);
                    return team;
                }
                // With no matching team row the result is an empty Team, which onLoadFinished
                // skips if its id is null.
                cursor.close();
                return new Team();
            };

            // Queries the Team content URI for this team's id, and the transform above turns each
            // result into a Team.
            return CursorLoaderBuilder
                    .forUri(Team.Db.CONTENT_URI)
                    .where("id=?", team.getId())
                    .transform(cursorToTeam)
                    .build(TeamPlayersListActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Team> loader, Team data) {
            // Only a Team with an id is shown; a result without one leaves the list as it was.
            if (data.getId() != null) {
                setupPlayersList(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Team> loader) {

        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The adapter is the one set in setupPlayersList, and getItem maps the tapped position to
        // its Player.
        TeamPlayersRecyclerViewAdapter adapter = (TeamPlayersRecyclerViewAdapter) recyclerView.getAdapter();
        Player player = adapter.getItem(position);
        // The profile activity class is looked up on the app module when the tap happens.
        Intent intent = new Intent(this,
                SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) player);
        startActivity(intent);

        // The event carries the tap location and, when the player is not null, the player's full
        // name.
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, "team players");
        if (player != null) {
            params.putString(AnalyticsBuilder.smParam_name, player.getFullName());
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }
}
