/*
 * Stores the almanac feed for one team. preExecuteSync makes the team_id extra the feed id, so
 * both the URL and the version key are per team. executeSync then inserts the raw feed JSON,
 * tagged with that team id, as an Almanac row.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Almanac;

import org.json.JSONObject;

public class AlmanacSyncService extends BaseFeedSyncService {
    public String teamId;

    public AlmanacSyncService() {
        super(MyTeamSyncService.class.getName(), "almanac", "2");
    }

    @Override
    public boolean preExecuteSync() {
        teamId = getIntent().getStringExtra("team_id");
        setFeedId(teamId);
        // Always lets the sync continue, even when the intent carries no team_id.
        return true;
    }

    @Override
    public boolean executeSync(JSONObject feed) throws Exception {
        Almanac almanac = new Almanac();
        almanac.setJson(feed.toString());
        almanac.setTeamId(teamId);
        ProviderAction.insert(Almanac.Db.CONTENT_URI)
                .values(almanac.getContentValues())
                .perform(getContentResolver());

        return true;
    }
}
