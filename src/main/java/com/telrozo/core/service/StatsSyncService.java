/*
 * Fetches version "1" of the "stats" feed, marked as bundled, and inserts the whole JSON response
 * as one Stats row through the content provider.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Stats;

import org.json.JSONObject;

public class StatsSyncService extends BaseFeedSyncService {

    public StatsSyncService() {
        super(StatsSyncService.class.getName(), "stats", "1");
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }

    @Override
    public boolean executeSync(JSONObject result) throws Exception {
        Stats newStats = new Stats();
        newStats.setStatsJson(result.toString());
        ProviderAction.insert(Stats.Db.CONTENT_URI).values(newStats.getContentValues()).perform(getContentResolver());

        return true;
    }

}
