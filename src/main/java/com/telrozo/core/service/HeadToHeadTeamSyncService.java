/*
 * Fetches the head-to-head feed for two teams named in the launching intent and stores the
 * returned JSON as one provider row keyed by both ids. executeSync builds that key from the ids
 * that preExecuteSync saved.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.HeadToHeadTeam;

import org.json.JSONObject;

public class HeadToHeadTeamSyncService extends BaseFeedSyncService {

    public String teamId1;
    public String teamId2;

    public HeadToHeadTeamSyncService() {
        super(HeadToHeadTeamSyncService.class.getName(), "headtohead-team", "3");
    }

    @Override
    public boolean preExecuteSync() {
        teamId1 = getIntent().getStringExtra("team1");
        teamId2 = getIntent().getStringExtra("team2");

        // With team1 "5" and team2 "9" the id is "default?t1=5&t2=9"; a missing extra shows up as
        // "null" in the string.
        setFeedId("default?t1=" + teamId1 + "&t2=" + teamId2);
        setIncludeLastSlash(false);

        return true;
    }

    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        HeadToHeadTeam team = new HeadToHeadTeam();
        // The key is ordered: ids 5 and 9 give "5-9", which is not the same key as "9-5".
        team.setTeamsIds(teamId1 + "-" + teamId2);
        team.setJson(content.toString());

        ProviderAction.insert(HeadToHeadTeam.Db.CONTENT_URI)
                .values(team.getContentValues())
                .perform(getContentResolver());

        return true;
    }
}
