/*
 * Shows one team's lineup statistics as a flat RecyclerView list. Position 0 holds a team
 * switcher. After it, each stats group gets a header row with its column titles, followed by one
 * row per player of the selected team. setupMode picks the team and recounts the rows. getItem and
 * getGroup map a list offset back to a group or a player id, and onCreateViewHolder builds each
 * row's complete view. Every position has its own view type, so rows are filled when created and
 * binding does nothing.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.util.Utils;

import java.util.HashMap;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class MatchLineUpsStatsListAdapter extends RecyclerView.Adapter {

    /**
     * Team ids as strings, used as keys into each group's per-team player lists.
     */
    public String homeId;
    public String awayId;
    /**
     * Id of the team whose players are listed; setupMode sets it from mode.
     */
    public String teamId;
    public List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup> groups;
    /**
     * Per-player stat values keyed by player id string, read when a player row is built.
     */
    public HashMap<String, LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer> players;
    /**
     * Number of group rows plus the selected team's player rows, without the switcher row;
     * getItemCount adds one for it.
     */
    public int count;
    public int mode; // 0 - home, 100000 - away

    public MatchLineUpsStatsListAdapter(Match match) {
        groups = match.getLiveMatch().getLineupsStatsTableMulti().getGroups();
        players = match.getLiveMatch().getLineupsStatsTableMulti().getPlayers();
        homeId = String.valueOf(match.getH());
        awayId = String.valueOf(match.getA());
        setupMode(0);
    }

    /**
     * Must run again whenever mode changes, because teamId and count depend on it. The limit keeps
     * every home view type (0 plus position) below 100000, the first away type, so the two teams
     * never share a view type.
     */
    public final void setupMode(int mode) {
        this.mode = mode;
        teamId = mode == 0 ? homeId : awayId;
        count = calculateCount(groups);
        if (count >= 100000)
            throw new RuntimeException("Items count count be more than 100000");
    }

    /**
     * Counts one row per group plus the selected team's players in it, so two groups holding 3 and
     * 2 players give 2 + 3 + 2 = 7. Any exception, such as a null list, yields 0, which leaves
     * only the switcher row.
     */
    public final int calculateCount(List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup> groups) {
        try {
            int count = groups.size();
            for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group : groups) {
                count += !Utils.isEmpty(group.getPlayers(teamId)) ? group.getPlayers(teamId).size() : 0;
            }
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The position here excludes the switcher row. Each group takes one slot for itself and then
     * one per player. With groups of 2 and 1 players, offsets 0 and 3 are groups, 1 and 2 are
     * players 0 and 1 of the first group, and 4 is player 0 of the second. Past the end an empty
     * string is returned.
     */
    public Object getItem(int position) {
        int index = 0;
        for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group : groups) {
            if (position == index) {
                return group;
            }
            // Start offset of this group, so position - wayIndex - 1 is the player's index within
            // it.
            int wayIndex = index;
            List<Integer> teamPlayers = group.getPlayers(teamId);
            int count = teamPlayers != null ? teamPlayers.size() : 0;
            // With no players count is 0, and the equal case already returned above, so get is
            // never reached on a null list.
            if (position <= index + count) {
                return teamPlayers.get(position - wayIndex - 1);
            }
            index += count + 1;
        }
        return "";
    }

    /**
     * Returns the group whose block contains the offset, whether the offset points at the group
     * row or at one of its players. With groups of 2 and 1 players, offset 2 gives the first group
     * and offsets 3 or 4 give the second. Returns null past the end.
     */
    public final LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup getGroup(int position) {
        int index = 0;
        for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group : groups) {
            int count = group.getPlayers(teamId) != null ? group.getPlayers(teamId).size() : 0;
            if (position <= index + count) {
                return group;
            }
            index += count + 1;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is unique per position and per team, so RecyclerView never reuses a row for a
        // different one, and onCreateViewHolder recovers the position as viewType - mode.
        return mode + position;
    }

    @Override
    public int getItemCount() {
        Timber.d("@99@ count = " + (count + 1));
        // The extra one is the switcher row.
        return count + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds the team switcher. Its listeners change mode and notify the list, and since every
     * view type shifts with mode, the whole list is recreated for the other team, switcher
     * included. A team missing from the app cache leaves its button without a label or listener.
     */
    public final View createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_lineups_stats_team_switcher, parent, false);

        Button radioHome = (Button) view.findViewById(R.id.radioButton1);
        Button radioAway = (Button) view.findViewById(R.id.radioButton2);

        setupButtonState(radioHome, radioAway, mode == 0);

        final Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(homeId));
        if (homeTeam != null) {
            radioHome.setText(homeTeam.getNickName());
            radioHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupMode(0);
                    notifyDataSetChanged();
                }
            });
        }
        final Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(awayId));
        if (awayTeam != null) {
            radioAway.setText(awayTeam.getNickName());
            radioAway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupMode(100000);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * Marks exactly one button as active, giving its text the on colour and the other button's
     * text the off colour.
     */
    public final void setupButtonState(Button radioHome, Button radioAway, boolean isHome) {
        radioHome.setActivated(isHome);
        radioAway.setActivated(!isHome);

        radioHome.setTextColor(radioHome.getResources().getColor(isHome ? R.color.team_lineup_text_on : R.color.team_lineup_text_off));
        radioAway.setTextColor(radioHome.getResources().getColor(isHome ? R.color.team_lineup_text_off : R.color.team_lineup_text_on));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        // Undoes the mode offset added in getItemViewType to get the adapter position back.
        int position = viewTypes - mode;
        if (position == 0) {
            return new MatchLineUpsStatsListAdapter.ViewHolder(createHeader(parent));
        }

        ViewGroup view;
        // Drops the switcher row so the position matches the offsets getItem and getGroup expect.
        position--;

        Context context = parent.getContext();
        Object item = getItem(position);

        if (item instanceof LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup) {
            view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_header, parent, false);

            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_header_item, view, false);
            textView.setGravity(Gravity.LEFT);
            LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group = (LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup) item;
            textView.setText(group.getTitle());
            view.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 40;
            // The title cell takes weight 40 and the columns split 60 by integer division, so 7
            // columns get 8 each and the row's weights add up to 96.
            List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn> columns = group.getColumns();
            for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn column : columns) {
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_header_item, view, false);
                textView.setText(column.getTitle());
                view.addView(textView);
                ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 60 / columns.size();
            }
        } else {
            int count = ((Integer) item).intValue();
            // Non-positive player ids get an empty placeholder row instead of a stats row.
            if (count <= 0) {
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.empty_stub, parent, false);
                return new MatchLineUpsStatsListAdapter.ViewHolder(view);
            }
            // The id as a string is the key for both the player cache and the players map.
            String player = String.valueOf(item);
            view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_row, parent, false);

            LiveMatchOld.LiveMatchLineUpsStatsTableMultiGroup group = getGroup(position);

            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_item, view, false);
            textView.setGravity(Gravity.LEFT);
            Player p = SMApplicationCore.getInstance().getPlayerById(player);
            if (p != null) {
                textView.setText(p.getShortName());
            }
            view.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 40;
            // Stat cells follow the group's columns and are looked up by column key, so each value
            // lines up under its header cell.
            if (group != null) {
                LiveMatchOld.LiveMatchLineUpsStatsTableMultiPlayer p1 = players.get(player);
                List<LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn> columns = group.getColumns();
                for (LiveMatchOld.LiveMatchLineUpsStatsTableMultiColumn column : columns) {
                    textView = (TextView) LayoutInflater.from(context).inflate(R.layout.match_lineups_stats_item, view, false);
                    textView.setText((String) p1.getValues().get(column.getKey()));

                    view.addView(textView);
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 60 / group.getColumns().size();
                }
            }
        }

        return new ViewHolder(view);
    }

    /**
     * Empty because every row is fully built in onCreateViewHolder for its own view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
