/*
 * Syncs the "competition" feed, version 3, storing teams and players through the content provider
 * and caching them in maps keyed by id on the application object. After each run that gets past
 * preExecuteSync, including empty, unchanged and failed ones, it posts a CompetitionLoadedEvent.
 * As a bundled feed, it reads the packaged competition data when no version is recorded and the
 * device is offline.
 */
package com.telrozo.core.service;

import android.content.ContentValues;

import androidx.collection.ArrayMap;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.CompetitionResponse;
import com.telrozo.core.event.CompetitionLoadedEvent;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompetitionSyncService extends BaseFeedSyncService2 {

    public CompetitionSyncService() {
        super(CompetitionResponse.class,
                CompetitionSyncService.class.getName(), "competition", "3");
    }

    @Override
    public void postExecuteSync() {
        EventBus.getDefault().post(new CompetitionLoadedEvent());
    }


    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        CompetitionResponse.CompetitionFeedContent content = ((CompetitionResponse) response).getContent();
        // Players come either as a top-level list, inserted as is, or nested inside each team.
        // Nested players are given their team's id before being bulk-inserted.
        insertValues(Team.Db.CONTENT_URI, content.getTeamsList());

        if (content.getPlayersList() != null) {
            insertValues(Player.Db.CONTENT_URI, content.getPlayersList());
            updateDictionary(content);
        } else {
            List<ContentValues> valuesList = new ArrayList<>();
            // Teams whose player list is null are skipped.
            for (Team t : content.getTeamsList()) {
                if (t.getPlayers() != null) {
                    for (Player p : t.getPlayers()) {
                        p.setTeamId(t.getId());
                        valuesList.add(p.getContentValues());
                    }
                }
            }
            getContentResolver().bulkInsert(Player.Db.CONTENT_URI, valuesList.toArray(new ContentValues[valuesList.size()]));
            updateDictionary(content);
        }
        return true;
    }

    /**
     * Builds id-keyed maps and hands them to the application object. A later entry with a
     * duplicate id replaces the earlier one. An empty or missing list leaves the existing map in
     * place, so when players only arrive nested in teams the players map is not replaced.
     */
    public final void updateDictionary(CompetitionResponse.CompetitionFeedContent content) {
        if (!Utils.isEmpty(content.getTeamsList())) {
            ArrayMap<String, Team> teams = new ArrayMap<>();
            for (Team team : content.getTeamsList()) {
                teams.put(team.getId(), team);
            }
            SMApplicationCore.getInstance().setTeams(teams);
        }
        if (!Utils.isEmpty(content.getPlayersList())) {
            ArrayMap<String, Player> players = new ArrayMap<>();
            for (Player player : content.getPlayersList()) {
                String id = player.getId();
                players.put(id, player);
            }
            SMApplicationCore.getInstance().setPlayers(players);
        }
    }


    @Override
    public boolean isBundledFeed() {
        return true;
    }

}
