/*
 * Fetches a head-to-head comparison for two players named by the intent extras "player1" and
 * "player2". It stores the whole JSON response as one row keyed by the two ids.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.HeadToHeadPlayer;

import org.json.JSONObject;

public class HeadToHeadPlayerSyncService extends BaseFeedSyncService {

    public String playerId1;
    public String playerId2;

    public HeadToHeadPlayerSyncService() {
        super(HeadToHeadPlayerSyncService.class.getName(), "headtohead-player", "3");
    }

    @Override
    public boolean preExecuteSync() {
        playerId1 = getIntent().getStringExtra("player1");
        playerId2 = getIntent().getStringExtra("player2");
        // Example: players "12" and "34" give the feed id "default?p1=12&p2=34". A missing extra
        // is concatenated as the text "null".
        setFeedId("default?p1=" + playerId1 + "&p2=" + playerId2);
        setIncludeLastSlash(false);
        return true;
    }

    @Override
    public boolean executeSync(JSONObject jsonObject) throws Exception {
        HeadToHeadPlayer headToHeadPlayer = new HeadToHeadPlayer();
        // The key keeps the extra order, so "12-34" and "34-12" are stored as separate rows.
        headToHeadPlayer.setPlayersIds(playerId1 + "-" + playerId2);
        headToHeadPlayer.setJson(jsonObject.toString());
        ProviderAction.insert(HeadToHeadPlayer.Db.CONTENT_URI).values(headToHeadPlayer.getContentValues()).perform(getContentResolver());
        return true;
    }
}
