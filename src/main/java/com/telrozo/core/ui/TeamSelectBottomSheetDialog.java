/*
 * Bottom sheet listing the teams that can be chosen as the user's team, sorted by name. A loader
 * fetches the eligible teams, removes the one already picked for the other slot, and hands the
 * rest to TeamSelectItemAdapter. Tapping a row saves that team as the primary team, removes it
 * from the favorites, posts a TeamSelectedEvent carrying the dialog's arguments, tracks the choice
 * when a location is known, and dismisses the sheet.
 */
package com.telrozo.core.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.util.SettingsManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class TeamSelectBottomSheetDialog extends BottomSheetDialogFragment implements RecyclerItemClickListener.OnItemClickListener {

    public RecyclerView recyclerView;
    public String fromLocation;
    public BottomSheetBehavior mBehavior;
    /**
     * Static, so every instance shares them, and each createInstance with a bundle overwrites
     * them; a null bundle keeps the previous values.
     */
    public static String tag, itemId1, itemId2;
    public TeamSelectBottomSheetDialog()
    {
    }

    public TeamSelectBottomSheetDialog(String fromLocation)
    {
        this.fromLocation = fromLocation;
    }

    /**
     * Builds a dialog with no fromLocation, so selections made through it are not tracked. The
     * bundle also becomes the arguments that the posted TeamSelectedEvent carries.
     */
    public static TeamSelectBottomSheetDialog createInstance(Bundle b)
    {
        TeamSelectBottomSheetDialog instance = new TeamSelectBottomSheetDialog(null);
        if (b != null)
        {
            tag = b.getString("team_tag");
            itemId1 = b.getString("itemId1");
            itemId2 = b.getString("itemId2");
            instance.setArguments(b);
        }

        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(this.getContext(), R.layout.bottom_sheet_teams, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL));

        dialog.setContentView(contentView);

        // The behavior belongs to the content view's parent, the sheet container set up by
        // BottomSheetDialog. onStart and onItemClick rely on it being set here.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        return dialog;
    }

    public void onStart() {
        super.onStart();
        // Opens fully expanded instead of at the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 8 within this fragment's loader manager.
        getLoaderManager().initLoader(8, null, new TeamCursorLoaderCallback());
    }

    /**
     * Sorts the list in place by name with case-sensitive String.compareTo, then attaches the
     * adapter and the tap listener that calls onItemClick.
     */
    public final void setupTeamListView(List<Team> teams) {
        // sort
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        final RecyclerView.Adapter adapter = new TeamSelectItemAdapter(teams);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
    }

    /**
     * Reads the team id from the row tag set by TeamSelectItemAdapter and stores it as the primary
     * team. It then rewrites the favorites without that team, comparing ids ignoring case; with no
     * stored favorites nothing is written. The event carries the dialog's arguments so subscribers
     * can tell which slot was chosen.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        String itemId = (String) view.getTag();

        // Save as the users primary team
        SMApplicationCore.setMyTeamId(view.getContext(), itemId);

        // Remove the selected team from the favorites
        Set<String> favoriteIds = SettingsManager.getFavoriteTeams(view.getContext());
        Set<String> newFavoriteIds = new HashSet<>();
        if (favoriteIds != null) {
            for (String id : favoriteIds) {
                if (!id.equalsIgnoreCase(itemId)) {
                    newFavoriteIds.add(id);
                }
            }
            SettingsManager.setFavoriteTeams(view.getContext(), newFavoriteIds);
        }

        TeamSelectedEvent event = new TeamSelectedEvent(getArguments());
        event.setTeamId(itemId);
        EventBus.getDefault().post(event);

        Team team = SMApplicationCore.getInstance().getTeamById(itemId);

        // Analytics fire only for a known team and a non-empty fromLocation.
        if (team != null) {
            if (!TextUtils.isEmpty(fromLocation)) {
                // Tracking
                Bundle trackingBundle = new Bundle();
                trackingBundle.putString(AnalyticsBuilder.smParam_tap_location_key, fromLocation);
                trackingBundle.putString(AnalyticsBuilder.smParam_team_name, team.getName());
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_myteam_select, trackingBundle);
                SMApplicationCore.getInstance().trackFacebookEvent("My Team Selection - " + itemId);
            }
        }
        dismiss();
    }

    /**
     * Loads teams whose canBeMyTeam column is 1, converted row by row to Team objects.
     */
    public class TeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<List<Team>> {
        private TeamCursorLoaderCallback() {}

        @NonNull
        @Override
        public Loader<List<Team>> onCreateLoader(int id, Bundle args) {
            return CursorLoaderBuilder.forUri(Team.Db.CONTENT_URI)
                    .where("canBeMyTeam=?", new String[]{"1"})
                    .transformRow(Team.TRANSFORM_CURSOR_FULL)
                    .build(getContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<List<Team>> loader, List<Team> teams) {
            // Drops the team already picked for the other slot: with tag team2 the itemId1 team is
            // removed, and with any other tag the itemId2 team. A null id matches no team, since
            // equalsIgnoreCase(null) is false.
            for (int i = 0; i < teams.size(); i++)
            {
                if ("team2".equals(tag))
                {
                    if (teams.get(i).getId().equalsIgnoreCase(itemId1))
                    {
                        teams.remove(teams.get(i));
                    }
                }
                else
                    if (teams.get(i).getId().equalsIgnoreCase(itemId2))
                    {
                        teams.remove(teams.get(i));
                    }
            }
            setupTeamListView(teams);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<List<Team>> loader) {

        }
    }
}
