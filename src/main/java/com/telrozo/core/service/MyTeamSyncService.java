/*
 * Fetches the feed for one team, whose id comes from the intent's "team_id" extra. It stores the
 * feed JSON as a provider row tagged with that id, then posts a finished event after the base
 * post-sync step.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.event.MyTeamSyncFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyTeamSyncService extends BaseFeedSyncService {

    public String teamId;

    public MyTeamSyncService() {
        super(MyTeamSyncService.class.getName(), "myteam", "3");
    }

    @Override
    public boolean preExecuteSync() {
        // This id is both the feed id and the team id written on the row.
        teamId = getIntent().getStringExtra("team_id");

        setFeedId(teamId);

        return true;
    }

    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        MyTeam team = new MyTeam();
        team.setJson(content.toString());
        team.setTeamId(teamId);

        // No delete or update is issued first; the row is only inserted.
        ProviderAction.insert(MyTeam.Db.CONTENT_URI)
                .values(team.getContentValues())
                .perform(getContentResolver());

        return true;
    }

    @Override
    public void postExecuteSync() {
        super.postExecuteSync();

        EventBus.getDefault().post(new MyTeamSyncFinishedEvent());
    }
}
