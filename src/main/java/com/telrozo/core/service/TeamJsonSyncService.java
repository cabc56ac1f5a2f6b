/*
 * Fetches the "myteam" feed for the team named in the "team_id" intent extra and stores its JSON
 * with that team id through the team DAO. It posts MyTeamSyncFinishedEvent after the base
 * post-execute step.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.TeamJson;
import com.telrozo.core.event.MyTeamSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TeamJsonSyncService extends BaseFeedSyncService {

    public String teamId;

    public TeamJsonSyncService() {
        super(TeamJsonSyncService.class.getName(), "myteam", "3");
    }

    @Override
    public boolean preExecuteSync() {
        // teamId is set here, before executeSync tags the stored row with it. It also serves as
        // the feed id.
        teamId = getIntent().getStringExtra("team_id");
        setFeedId(teamId);

        return true;
    }

    @Override
    public boolean executeSync(JSONObject result) throws Exception {

        TeamJson teamJson = new TeamJson();
        teamJson.setJson(result.toString());
        teamJson.setTeamId(teamId);
        SMApplicationCore.getInstance().getDatabase().getTeamJsonDao().insert(teamJson);
        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();
        EventBus.getDefault().post(new MyTeamSyncFinishedEvent());
    }
}
