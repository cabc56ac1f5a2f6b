/*
 * Shows a team's players in a RecyclerView, loaded from the content provider for the team passed
 * in through the fragment arguments. onActivityCreated reads that team, prepares the list and
 * starts a loader. The loader queries the team row by id, then queries that team's players ordered
 * by last name, and hands the filled team to setupPlayersList, which installs a plain-row adapter.
 * Tapping a row opens the player profile activity, and the click listener passed in onCreateView
 * opens the full players list.
 */
package com.telrozo.core.ui.team;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.getbase.android.db.provider.ProviderAction;
import com.google.common.base.Function;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

import nba.live.R;

public class TeamPlayersListTabFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {


    /**
     * Stores the team under the key "team", which onActivityCreated reads back, so create the
     * fragment through this method or that read finds nothing.
     */
    public static TeamPlayersListTabFragment newInstance(Team team) {
        Bundle args = new Bundle();
        args.putParcelable("team", team);

        TeamPlayersListTabFragment fragment = new TeamPlayersListTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycler_view)    public RecyclerView recyclerView;

    public Team team;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview,container,false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getString(R.string.players), getString(R.string.all_players), this, 1, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The team must be read before initLoader below, because onCreateLoader takes its id from
        // this field.
        team  =  (Team) getArguments().getParcelable("team");
        setupRecyclerView();
        ((AppCompatActivity) getActivity()).getSupportLoaderManager().initLoader(8, null, new TeamCursorLoaderCallback());
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Responsible for clearing any view references on the view holder
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            // Every holder comes from TeamPlayersRecyclerViewAdapter, so the cast holds; clearing
            // the bitmap keeps a reused row from briefly showing the previous player's image.
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                ((TeamPlayersRecyclerViewAdapter.PlayerViewHolder)holder).imgPlayer.setImageBitmap(null);
            }
        });
    }

    public final void setupPlayersList(Team data) {
        // When Utils.isEmpty reports no players, no adapter is set and the list stays blank.
        if(Utils.isEmpty(data.getPlayers()))    return;
        // Passing false selects the plain row layout, with position text and a thumbnail, instead
        // of the card form.
        recyclerView.setAdapter(new TeamPlayersRecyclerViewAdapter(data.getPlayers(), false));
    }

    @Override
    public void onClick(View view) {

        // Fired through the listener passed as this in onCreateView; it opens the full players
        // list for the current team.
        TeamFragment.startPlayersListActivity(getActivity(), team, null);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        Intent intent = new Intent(getActivity(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        // Reads the row from this fragment's adapter by position; the Player is cast to Parcelable
        // so it can travel as the "player" extra.
        intent.putExtra("player", (Parcelable) ((TeamPlayersRecyclerViewAdapter)this.recyclerView.getAdapter()).getItem(position));
        startActivity(intent);
    }

    public class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Team> {

        @Override
        public Loader<Team> onCreateLoader(int i, Bundle bundle) {
            // Runs on the team cursor. If a first row exists, it parses the full team, runs a
            // second query for players whose teamId matches, fills the list and closes that
            // cursor. Without a row, it returns a fresh Team, which onLoadFinished uses only if
            // its id is non-null.
            Function<Cursor, Team> transformer = new Function<Cursor, Team>() {
                public Team apply(Cursor input) {
                    if(input.moveToFirst()) {
                        Team team = Team.parseCursorFull(input);
                        ArrayList<Player> players = new ArrayList<>();

                        // This players query goes straight through the content resolver, so its
                        // cursor belongs to this code and is closed after the loop.
                        FluentCursor cursor = (FluentCursor)ProviderAction.query(Player.Db.CONTENT_URI)
                                .where("teamId=?", new String[]{team.getId()})
                                .orderBy("lastName")
                                .perform(getActivity().getContentResolver());
                        while(cursor.moveToNext()) {
                            players.add(Player.parseCursor(cursor));
                        }
                        cursor.close();
                        team.setPlayers(players);
                        return team;
                    }else{
                        return new Team();
                    }
                }
            };

            // Selects the team row whose id equals the fragment's team id; the transformer above
            // turns the result into a Team with players.
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("id=?", new String[]{TeamPlayersListTabFragment.this.team.getId()})
                    .transform(transformer)
                    .build(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<Team> loader, Team data) {
            // Only a team carrying an id reaches setupPlayersList; otherwise the list is left as
            // it was.
            if(data.getId() != null) {
                setupPlayersList(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Team> loader) {

        }
    }
}
