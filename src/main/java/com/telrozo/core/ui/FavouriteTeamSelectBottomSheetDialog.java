/*
 * Shows a bottom sheet of teams built from the stored favourite team ids and posts the tapped team
 * as a TeamSelectedEvent on the default EventBus. onCreateDialog inflates and binds the layout and
 * captures the sheet behaviour. onStart expands the sheet. onActivityCreated fills the list from
 * the favourites past the count given in the arguments. onItemClick hides the sheet, posts the
 * event and dismisses.
 */
package com.telrozo.core.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class FavouriteTeamSelectBottomSheetDialog extends BottomSheetDialogFragment implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.select_team_view)
    public TextView selectTeam;

    /**
     * Set in onCreateDialog; onStart and onItemClick use it, so both rely on the dialog having
     * been created first.
     */
    public BottomSheetBehavior mBehavior;
    public List<Team> teamsList = new ArrayList<>();
    public RecyclerView recyclerView;
    public Set<String> favTeamsList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_teams, null);
        ButterKnife.bind(this, contentView);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        selectTeam.setText(getString(R.string.select_team));
        dialog.setContentView(contentView);
        // The content view only has a parent once setContentView has added it, so this lookup must
        // come after that call.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favTeamsList = SettingsManager.getFavoriteTeams(getActivity());
        // The arguments must hold fav_team_count; a count at or above the number of favourites
        // leaves nothing to offer.
        int favTeamCount = getArguments().getInt("fav_team_count");
        for (String teamId : favTeamsList) {
            // Ids are mapped in the Set's iteration order, and that order decides which entries
            // the count skips.
            teamsList.add(SMApplicationCore.getInstance().getTeamById(teamId));
        }

        // Teams after the first favTeamCount entries are offered for selection
        List<Team> otherTeams = new ArrayList<>();
        for (int i = favTeamCount; i < teamsList.size(); i++)
            otherTeams.add(teamsList.get(i));

        setupTeamListView(otherTeams);
    }

    public final void setupTeamListView(List<Team> teams) {
        // Sorts the passed list in place with case-sensitive String.compareTo, so for ASCII names
        // "Zeta" comes before "alpha".
        Collections.sort(teams, new Comparator<Team>() {
            @Override public int compare(Team p1, Team p2) {
                return p1.getName().compareTo(p2.getName());
            }
        });
        TeamSelectItemAdapter adapter = new TeamSelectItemAdapter(teams);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The tapped row's tag is cast to String and used as the team id.
        String selectedTeamId = (String) itemView.getTag();
        // The receiver gets the same arguments bundle the sheet was opened with, plus the chosen
        // id.
        final TeamSelectedEvent event = new TeamSelectedEvent(getArguments());
        event.setTeamId(selectedTeamId);
        EventBus.getDefault().post(event);
        dismiss();
    }
}
