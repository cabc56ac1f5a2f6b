/*
 * Fetches the live profile of one player in one match and keeps the raw JSON as a single provider
 * row per player and match. preExecuteSync reads both ids from the intent into fields, and
 * executeSync reuses them. A finished event follows postExecuteSync, and an error event is posted
 * when the base class reports empty data.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.event.PlayerProfileLiveSyncErrorEvent;
import com.telrozo.core.event.PlayerProfileLiveSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class PlayerProfileLiveSyncService extends BaseFeedSyncService {

    public String playerId;
    public String matchId;

    public PlayerProfileLiveSyncService() {
        super(PlayerProfileLiveSyncService.class.getName(), "player-profile-live", "4");
    }

    @Override
    public boolean preExecuteSync() {
        playerId = getIntent().getStringExtra("player_id");
        matchId = getIntent().getStringExtra("match_id");
        // The feed id joins the two ids: match 500 and player 23 give 500-23.
        setFeedId(matchId + "-" + playerId);
        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new PlayerProfileLiveSyncFinishedEvent());
    }

    @Override
    public void onEmptyDataLoaded() {
        EventBus.getDefault().post(new PlayerProfileLiveSyncErrorEvent());
    }

    @Override
    public boolean executeSync(JSONObject response) throws Exception {
        PlayerProfileLive p = new PlayerProfileLive();
        p.setPlayerId(playerId);
        p.setMatchId(matchId);
        // The whole response is stored unparsed, as its JSON text.
        p.setProfileJson(response.toString());
        // Deleting this player and match's row before the insert keeps one stored profile per
        // pair.
        ProviderAction.delete(PlayerProfileLive.Db.CONTENT_URI).where("playerId=? AND matchId=?", new String[]{p.getPlayerId(), p.getMatchId()}).perform(getContentResolver());
        ProviderAction.insert(PlayerProfileLive.Db.CONTENT_URI).values(p.getContentValues()).perform(getContentResolver());
        Timber.d("@@ player profile live added = " + matchId + "-" + playerId);

        return true;
    }
}
