/*
 * Fetches version "3" of the "stats" feed, which is not bundled. The whole JSON response is stored
 * as a new StatsCentral row through the content provider.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.StatsCentral;

import org.json.JSONObject;

public class StatsCentralSyncService extends BaseFeedSyncService {

    public StatsCentralSyncService() {
        super(StatsSyncService.class.getName(), "stats", "3");
    }

    @Override
    public boolean isBundledFeed() {
        return false;
    }

    @Override
    public boolean executeSync(JSONObject result) throws Exception {
        StatsCentral newStatsCentral = new StatsCentral();
        newStatsCentral.setStatsJson(result.toString());
        ProviderAction.insert(StatsCentral.Db.CONTENT_URI).values(newStatsCentral.getContentValues()).perform(getContentResolver());

        return true;
    }

}
