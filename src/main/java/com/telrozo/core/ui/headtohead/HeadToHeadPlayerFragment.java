/*
 * Shows a head-to-head comparison of two chosen players. onResume reads the two player ids from
 * SettingsManager into itemId1 and itemId2 and fills the header with names, photos and team
 * colors. Only when that pair differs from the one already shown does it restart the loader and
 * the sync service. The loader reads the HeadToHeadPlayer row keyed by both ids and passes its
 * stat tables to setupAdapter. Tapping either header image opens the select dialog, whose choice
 * is written to settings and picked up by the next onResume.
 */
package com.telrozo.core.ui.headtohead;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.HeadToHeadPlayer;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.service.HeadToHeadPlayerSyncService;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;

import java.util.ArrayList;

import nba.live.R;

public class HeadToHeadPlayerFragment extends HeadToHeadFragment {
    public class HeadToHeadPlayerCursorLoaderCallback implements LoaderManager.LoaderCallbacks<HeadToHeadPlayer> {
        @Override
        public Loader<HeadToHeadPlayer> onCreateLoader(int id, Bundle args) {
            // The where clause joins the two ids with a dash, so ids 201 and 305 match the key
            // "201-305", while the swapped pair asks for "305-201"; itemId1 and itemId2 are read
            // when the loader is created.
            return CursorLoaderBuilder
                    .forUri(HeadToHeadPlayer.Db.CONTENT_URI)
                    .where("playersIds=?", new String[]{itemId1 + "-" + itemId2})
                    .transform(HeadToHeadPlayer.WRAP_CURSOR)
                    .build(
                            getLifecycleActivity());
        }

        @Override
        public void onLoadFinished(Loader<HeadToHeadPlayer> loader, HeadToHeadPlayer match) {
            // Stat tables are handed to setupAdapter only when the row carries non-empty JSON;
            // otherwise the current content is left untouched.
            if (!TextUtils.isEmpty(match.getJson())) {
                setupAdapter(match.getStatTables());
            }
        }

        @Override
        public void onLoaderReset(Loader<HeadToHeadPlayer> loader) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        txtEmptyLine1.setText(R.string.msg_head_to_head_empty_players1);
        txtEmptyLine2.setText(R.string.msg_head_to_head_empty_players2);
        imgHome.setImageResource(R.drawable.placeholder_player_head_to_head_100);
        imgAway.setImageResource(R.drawable.placeholder_player_head_to_head_100);

        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getResources().getString(R.string.players), 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Screen tracking runs only when the page becomes visible; hiding the page triggers
        // nothing.
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Head to Head/Players");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Head to Head/Players");
            AnalyticsBuilder.trackFBScreenViewEvent("Head to Head/Players");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasChanged starts true, so a first resume or any empty id counts as a change. It turns
        // false only when both current ids are non-empty and equal the stored ones: shown 201/305
        // with settings 201/305 skips the reload, while settings 201/410 reloads.
        boolean hasChanged = true;
        if (!TextUtils.isEmpty(itemId1)
                && itemId1.equals(SettingsManager.getHeadToHeadPlayer1(getLifecycleActivity()))
                && !TextUtils.isEmpty(itemId2)
                && itemId2.equals(SettingsManager.getHeadToHeadPlayer2(getLifecycleActivity()))) {
            hasChanged = false;
        }
        // The ids are re-read after the comparison, so the fields match settings from here on, and
        // the header is refreshed on every resume even when nothing changed.
        itemId1 = SettingsManager.getHeadToHeadPlayer1(getLifecycleActivity());
        itemId2 = SettingsManager.getHeadToHeadPlayer2(getLifecycleActivity());
        setupPlayers();
        if (hasChanged) {
            // The loader is restarted for the new pair and the sync service is sent the same two
            // ids.
            setupLoader();
            startSyncService();
        }
    }

    @Override
    public void setupHeader() {
        // One listener serves both images; the tag set below tells the dialog which slot,
        // "player1" or "player2", the pick replaces.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Player> players = getPlayers();
                ArrayList<Team> teams = getTeams();
                // The dialog opens only when both lists exist; getPlayers also returns null when
                // the fragment has no activity.
                if (players != null && teams != null) {
                    Intent intent = new Intent(getLifecycleActivity().getApplicationContext(), HeadToHeadPlayerSelectDialogActivity.class);
                    intent.putExtra("player_tag", (String) view.getTag());
                    intent.putParcelableArrayListExtra("players", players);
                    intent.putParcelableArrayListExtra("teams", teams);
                    getLifecycleActivity().startActivity(intent);
                }
            }
        };
        imgHome.setOnClickListener(onClickListener);
        imgHome.setTag("player1");
        imgAway.setOnClickListener(onClickListener);
        imgAway.setTag("player2");
    }

    /**
     * Each slot with a non-empty id gets a 70dp square image, first and last name and, when the
     * team is known, its secondary color. An unknown first player returns early, so the second
     * slot is not filled either. Without a team the thumbnail is loaded by numeric ids, and
     * Integer.parseInt throws NumberFormatException if either id is not numeric.
     */
    public final void setupPlayers() {
        if (!TextUtils.isEmpty(itemId1)) {
            Player aPlayer = SMApplicationCore.getInstance().getPlayerById(itemId1);
            if (aPlayer == null) {
                return;
            }

            Team aTeam = getTeamById(aPlayer.getTeamId());
            imgHome.getLayoutParams().width = UIUtils.getPixelsForDip(getLifecycleActivity(), 70);
            imgHome.getLayoutParams().height = UIUtils.getPixelsForDip(getLifecycleActivity(), 70);

            if (aTeam != null) {
                setLeftColor(aTeam.getTeamSecondaryColor());
                PlayerImageManager.getInstance().loadThumbnail(imgHome, aPlayer);
            } else
                PlayerImageManager.getInstance().loadThumbnailById(imgHome, Integer.parseInt(itemId1), Integer.parseInt(aPlayer.getTeamId()));

            txtHomeTop.setText(aPlayer.getFirstName());
            txtHomeBottom.setText(aPlayer.getLastName());
        }

        if (!TextUtils.isEmpty(itemId2)) {
            Player aPlayer = SMApplicationCore.getInstance().getPlayerById(itemId2);
            if (aPlayer == null)
                return;

            Team aTeam = getTeamById(aPlayer.getTeamId());

            imgAway.getLayoutParams().width = UIUtils.getPixelsForDip(getLifecycleActivity(), 70);
            imgAway.getLayoutParams().height = UIUtils.getPixelsForDip(getLifecycleActivity(), 70);

            if (aTeam != null) {
                setRightColor(aTeam.getTeamSecondaryColor());
                PlayerImageManager.getInstance().loadThumbnail(imgAway, aPlayer);
            } else
                PlayerImageManager.getInstance().loadThumbnailById(imgAway, Integer.parseInt(itemId2), Integer.parseInt(aPlayer.getTeamId()));
            txtAwayTop.setText(aPlayer.getFirstName());
            txtAwayBottom.setText(aPlayer.getLastName());
        }
    }

    @Override
    public void startSyncService() {
        // Nothing runs unless both ids are set; the progress view is shown before the service
        // receives the pair.
        if (!TextUtils.isEmpty(itemId1) && !TextUtils.isEmpty(itemId2)) {
            setupProgressView(true);
            Intent intent = new Intent(getLifecycleActivity(), HeadToHeadPlayerSyncService.class);
            intent.putExtra("player1", itemId1);
            intent.putExtra("player2", itemId2);
            getLifecycleActivity().startService(intent);
        }
    }

    /**
     * Both currently shown players are left out, so neither slot can be set to a player who is
     * already on screen.
     */
    public final ArrayList<Player> getPlayers() {
        if (getLifecycleActivity() == null || SMApplicationCore.getInstance().getPlayers() == null)
            return null;

        ArrayList<Player> players = new ArrayList<Player>();
        for (Player aPlayer : SMApplicationCore.getInstance().getPlayers().values()) {
            if (!aPlayer.getId().equals(itemId1) && !aPlayer.getId().equals(itemId2))
                players.add(aPlayer);
        }
        return players;
    }

    /**
     * Only primary teams are passed on. In the dialog, players whose team is not in this list show
     * an empty team name and cannot be found by team name.
     */
    public final ArrayList<Team> getTeams() {
        if (SMApplicationCore.getInstance().getTeams() == null)
            return null;

        ArrayList<Team> teams = new ArrayList<Team>();
        for (Team aTeam : SMApplicationCore.getInstance().getTeams().values()) {
            if (aTeam.isPrimaryTeam())
                teams.add(aTeam);
        }
        return teams;
    }

    /**
     * Returns null when teams are not loaded or the id is unknown; setupPlayers then skips the
     * color and loads the thumbnail by ids.
     */
    public final Team getTeamById(String id) {
        SimpleArrayMap<String, Team> teams = SMApplicationCore.getInstance().getTeams();
        return teams != null ? teams.get(id) : null;
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public int getLoaderId() {
        return 12;
    }

    @Override
    public LoaderManager.LoaderCallbacks createLoaderCallback() {
        // Each call builds a new callback, which reads the current itemId1 and itemId2 when its
        // loader is created.
        return new HeadToHeadPlayerCursorLoaderCallback();
    }
}
