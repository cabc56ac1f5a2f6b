/*
 * Fetches the full stats for the id given in the "stats_full_id" intent extra and stores the raw
 * JSON as a StatsFull row keyed by that id.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.StatsFull;

import org.json.JSONObject;

public class StatsFullSyncService extends BaseFeedSyncService {

    public String statsId;

    public StatsFullSyncService() {
        super(StatsSyncService.class.getName(), "stats-full", "3");
    }

    @Override
    public boolean isBundledFeed() {
        return false;
    }

    @Override
    public boolean preExecuteSync() {
        // The id is kept in statsId so that executeSync, which runs after this hook, can key the
        // stored row with it. It also becomes the feed id for the request.
        statsId = getIntent().getStringExtra("stats_full_id");
        setFeedId(statsId);
        setIncludeLastSlash(false);
        return true;
    }

    @Override
    public boolean executeSync(JSONObject result) throws Exception {

        StatsFull statsFull = new StatsFull();
        statsFull.setStatsJson(result.toString());
        statsFull.setId(statsId);
        ProviderAction.insert(StatsFull.Db.CONTENT_URI).values(statsFull.getContentValues()).perform(getContentResolver());

        return true;
    }

}
