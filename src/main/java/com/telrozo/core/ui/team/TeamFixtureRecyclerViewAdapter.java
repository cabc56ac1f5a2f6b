/*
 * RecyclerView adapter that shows a team's matches as fixture rows. When neither side has a score,
 * a row shows the match date. Otherwise it shows both scores, highlights the winner's, and adds
 * the status text for a match whose status is "l". Team logos come from TeamImageManager2, and
 * nicknames come from the application's team list by team id. The context saved in
 * onCreateViewHolder is reused in onBindViewHolder for color resources.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;

import nba.live.R;

public class TeamFixtureRecyclerViewAdapter extends RecyclerView.Adapter {

    public ArrayList<Match> matches;
    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder for colors. This
     * relies on RecyclerView creating a holder before it binds any.
     */
    public Context context;

    public TeamFixtureRecyclerViewAdapter(ArrayList<Match> matches) {
        // Rejects null so getItem and getItemCount need no checks.
        if (matches == null) {
            throw new RuntimeException("Matches list can't be null");
        }
        this.matches = matches;
    }

    public Match getItem(int position) {
        return matches.get(position);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_fixture_item, parent, false);
        return new FixtureViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Match match = getItem(position);

        // Both scores empty means there is no result yet: hide scores and status and show the date
        // formatted like "5 Mar, 07:30 PM".
        if (TextUtils.isEmpty(match.getAs()) && TextUtils.isEmpty(match.getHs())) {

            ((FixtureViewHolder) holder).teamFixtureScoresContainer.setVisibility(View.GONE);
            ((FixtureViewHolder) holder).txtMatchStatus.setVisibility(View.GONE);
            ((FixtureViewHolder) holder).txtDate.setVisibility(View.VISIBLE);
            ((FixtureViewHolder) holder).txtDate.setText(DateUtils.createStringFromDate(match.getDateTime(), "d MMM, hh:mm a"));

        } else {

            ((FixtureViewHolder) holder).txtDate.setVisibility(View.GONE);
            ((FixtureViewHolder) holder).teamFixtureScoresContainer.setVisibility(View.VISIBLE);
            ((FixtureViewHolder) holder).teamHomeScores.setVisibility(View.VISIBLE);
            ((FixtureViewHolder) holder).teamScoreDivider.setVisibility(View.VISIBLE);
            ((FixtureViewHolder) holder).teamAwayScores.setVisibility(View.VISIBLE);
            ((FixtureViewHolder) holder).teamHomeScores.setText(match.getHs());
            ((FixtureViewHolder) holder).teamAwayScores.setText(match.getAs());


            // Each number is taken from inside the parentheses of its score string. If those give
            // 102 and 98, diff is 4, home wins, and only the home score gets the win color.
            int homeScore = Integer.parseInt(Utils.getStringWithinParentheses(match.getHs()));
            int awayScore = Integer.parseInt(Utils.getStringWithinParentheses(match.getAs()));
            int diff = homeScore - awayScore;

            boolean hasHomeWon = homeScore > awayScore;
            // With 100 and 100, diff is 0, so neither side is marked. Because hasHomeWon is false
            // on a draw, the isMatchDrawn check is what keeps the away score from being
            // highlighted.
            boolean isMatchDrawn = diff == 0;

            Resources r = context.getResources();
            ((FixtureViewHolder) holder).teamHomeScores.setTextColor(r.getColor(hasHomeWon && !isMatchDrawn ? R.color.match_list_score_win_text : R.color.match_list_score_text));
            ((FixtureViewHolder) holder).teamAwayScores.setTextColor(r.getColor(!hasHomeWon && !isMatchDrawn ? R.color.match_list_score_win_text : R.color.match_list_score_text));


            // Status "l" shows the qs.cs text. Any other status hides the view, which is needed
            // because holders are recycled.
            if ("l".equalsIgnoreCase(match.getQs().ms)) {

                ((FixtureViewHolder) holder).txtMatchStatus.setVisibility(View.VISIBLE);
                ((FixtureViewHolder) holder).txtMatchStatus.setText(match.getQs().cs);
            } else {
                ((FixtureViewHolder) holder).txtMatchStatus.setVisibility(View.GONE);
            }
        }

        // Logos load in both branches, keyed by the home and away team ids.
        TeamImageManager2.getInstance().loadSmall(((FixtureViewHolder) holder).imgHome, match.getH());
        TeamImageManager2.getInstance().loadSmall(((FixtureViewHolder) holder).imgAway, match.getA());

        // Names are filled only when the app holds its team list, and each name only when its id
        // resolves to a team.
        if (SMApplicationCore.getInstance().getTeams() != null) {

            Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
            Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

            if (homeTeam != null) {
                ((FixtureViewHolder) holder).txtHome.setText(homeTeam.getNickName());
            }

            if (awayTeam != null) {
                ((FixtureViewHolder) holder).txtAway.setText(awayTeam.getNickName());
            }
        }
    }


    public static class FixtureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_team_fixture_home)
        public ImageView imgHome;

        @BindView(R.id.img_team_fixture_away)
        public ImageView imgAway;

        @BindView(R.id.txt_team_fixture_home)
        public TextView txtHome;

        @BindView(R.id.txt_team_fixture_away)
        public TextView txtAway;

        @BindView(R.id.txt_team_fixture_scores)
        public RelativeLayout teamFixtureScoresContainer;

        @BindView(R.id.txt_team_fixture_home_score)
        public TextView teamHomeScores;

        @BindView(R.id.txt_team_fixture_away_score)
        public TextView teamAwayScores;

        @BindView(R.id.txt_team_fixture_divider)
        public TextView teamScoreDivider;

        @BindView(R.id.match_status)
        public TextView txtMatchStatus;

        @BindView(R.id.txt_team_fixture_date)
        public TextView txtDate;

        public FixtureViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
