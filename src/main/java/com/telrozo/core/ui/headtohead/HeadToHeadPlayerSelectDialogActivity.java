/*
 * Lists the candidate players from the intent and lets the user pick one for the head-to-head slot
 * named by the "player_tag" extra. onCreate builds a team map keyed by id from the "teams" extra.
 * The adapter filters and sorts the "players" extra into the visible list. Each change in the
 * action bar search view stores searchText and refreshes that list. Tapping a row saves its id to
 * SettingsManager as player 1 or player 2 and closes the screen.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.PlayerComparator;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import nba.live.R;

public class HeadToHeadPlayerSelectDialogActivity extends BaseActivity {
    @BindView(R.id.list_view) public ListView listView;

    public ArrayList<Player> players;
    public HashMap<String, Team> teams;

    public String searchText;
    public SearchView.OnQueryTextListener searchTextListener;
    public String playerTag;
    public BaseAdapter adapter;

    public class PlayerListAdapter extends BaseAdapter {
        public ArrayList<Player> playersList;

        /**
         * Calling notifyDataSetChanged here fills the list at once, so players and teams must
         * already be set; onCreate assigns both before it builds the adapter.
         */
        public PlayerListAdapter() {
            playersList = new ArrayList<Player>();
            notifyDataSetChanged();
        }

        /**
         * Overridden so every refresh rebuilds playersList from the full players list before
         * observers are told. Matching is a case-insensitive substring test on the full name or
         * the team name: "ann" matches a player named "Joanna" and also every player whose team
         * name contains "Ann". An empty search keeps everyone.
         */
        @Override
        public void notifyDataSetChanged() {
            this.playersList.clear();

            if (!TextUtils.isEmpty(searchText)) {
                for (Player aPlayer : players) {
                    String fullname = aPlayer.getFullName();
                    boolean containsPlayer = !TextUtils.isEmpty(fullname) && fullname.toLowerCase().contains(searchText.toLowerCase());
                    Team team = teams.get(aPlayer.getTeamId());
                    containsPlayer = containsPlayer || (team != null && team.getName().toLowerCase().contains(searchText.toLowerCase()));
                    if (containsPlayer)
                        playersList.add(aPlayer);
                }
            } else {
                playersList.addAll(players);
            }

            // Sorting happens after filtering, so the visible order follows PlayerComparator
            // whatever the search text.
            Collections.sort(playersList, new PlayerComparator());
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.playersList.size();
        }

        @Override
        public Object getItem(int position) {
            return playersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the player id parsed as a long, and the click listener turns it back with
            // String.valueOf. So "007" would be saved as "7", and a non-numeric id throws
            // NumberFormatException.
            return Long.parseLong(playersList.get(position).getId());
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View result = convertView;

            // Recycled rows skip inflation, but every field is rewritten below, including an empty
            // team name, so no text from an earlier player remains.
            if (result == null) {
                result = getLayoutInflater().inflate(R.layout.sm_head_to_head_player_list_select_item, null);
                result.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_item_background));
            }

            Player player = playersList.get(pos);
            String fullname = player.getFullName();
            // A player with a number gets it as a prefix, for example "23. " before the full name.
            if (!player.isNumberEmpty()) {
                fullname = player.getNumber(result.getContext()) + ". " + fullname;
            }
            ((TextView) result.findViewById(R.id.player_name_number)).setText(fullname);

            Team team = teams.get(player.getTeamId());
            if (team != null) {
                ((TextView) result.findViewById(R.id.team_name)).setText(team.getName());
            } else {
                ((TextView) result.findViewById(R.id.team_name)).setText("");
            }


            ImageView image = (ImageView) result.findViewById(R.id.player_image);
            PlayerImageManager.getInstance().loadThumbnail(image, player);
            image = (ImageView) result.findViewById(R.id.team_flag);
            // The flag is loaded by the parsed team id even when the team is missing from the map.
            TeamImageManager2.getInstance().loadSmall(image, Integer.parseInt(player.getTeamId()));

            return result;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.sm_head_to_head_player_select_fragment);
        ButterKnife.bind(this);
        setupActionBarToolbar();

        // The fragment starts this screen only with both lists non-null; without a "teams" extra
        // the loop below would throw NullPointerException.
        players = getIntent().getParcelableArrayListExtra("players");
        teams = new HashMap<String, Team>();
        for (Team aTeam : getIntent().<Team>getParcelableArrayListExtra("teams")) {
            teams.put(aTeam.getId(), aTeam);
        }
        // The tag comes from the tapped header image; any value other than "player1" updates
        // player 2.
        playerTag = getIntent().getExtras().getString("player_tag");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.select_player);

        adapter = new PlayerListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (playerTag.equals("player1")) {
                    // After the id is saved, onBackPressed returns to the fragment, whose onResume
                    // reads the new setting and reloads.
                    SettingsManager.setHeadToHeadPlayer1(view.getContext(), String.valueOf(id));
                    onBackPressed();
                } else {
                    SettingsManager.setHeadToHeadPlayer2(view.getContext(), String.valueOf(id));
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.head_to_head_menu, menu);

        // The action view may be null, in which case search does nothing; the listener is kept in
        // a field either way.
        SearchView view = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchTextListener = new TextChangeListener();
        if (view != null) {
            view.setOnQueryTextListener(searchTextListener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    public class TextChangeListener implements SearchView.OnQueryTextListener {

        private TextChangeListener() {}

        @Override
        public boolean onQueryTextChange(String newText) {
            // Every keystroke refilters the list; returning false leaves the SearchView's own
            // handling in place.
            searchText = newText;

            adapter.notifyDataSetChanged();
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    }
}
