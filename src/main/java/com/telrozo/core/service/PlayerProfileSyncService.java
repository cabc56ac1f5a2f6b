/*
 * Fetches one player's profile and stores the raw JSON in the provider, keyed by player id. A
 * started event is posted in preExecuteSync, a finished event after postExecuteSync, and an error
 * event when the base class reports empty data. The player id read in preExecuteSync is kept in a
 * field for executeSync.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.event.PlayerProfileSyncErrorEvent;
import com.telrozo.core.event.PlayerProfileSyncFinishedEvent;
import com.telrozo.core.event.PlayerProfileSyncStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class PlayerProfileSyncService extends BaseFeedSyncService {

    public String playerId;

    public PlayerProfileSyncService() {
        super(PlayerProfileSyncService.class.getName(), "player-profile", "4");
    }

    @Override
    public boolean preExecuteSync() {
        // Posted before the player id is read or the feed id is set.
        EventBus.getDefault().post(new PlayerProfileSyncStartedEvent());
        playerId = getIntent().getStringExtra("player_id");
        setFeedId(playerId);
        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new PlayerProfileSyncFinishedEvent());
    }

    @Override
    public void onEmptyDataLoaded() {
        EventBus.getDefault().post(new PlayerProfileSyncErrorEvent());
    }

    @Override
    public boolean executeSync(JSONObject response) throws Exception {
        PlayerProfile p = new PlayerProfile();
        p.setPlayerId(playerId);
        p.setProfileJson(response.toString());
        // Only an insert is issued; no earlier row for this player is deleted first, as the live
        // profile service does.
        ProviderAction.insert(PlayerProfile.Db.CONTENT_URI).values(p.getContentValues()).perform(getContentResolver());
        Timber.d("@@ player profile added = " + playerId);

        return true;
    }
}
