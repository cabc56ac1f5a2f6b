/*
 * Writes a One-Stream response's groups, sources and teams into three Room DAOs. It sets no feed
 * id of its own and posts no event when done.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.OneStreamResponse;
import com.telrozo.core.db.AppDatabase;

/**
 * Stores the groups, sources and teams of the One-Stream feed, from which the user picks sources.
 */
public class OneStreamSyncService extends BaseFeedSyncService3 {

    public OneStreamSyncService() {
        super(OneStreamResponse.class, OneStreamSyncService.class.getName(), "onestream", "1");
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        OneStreamResponse.OneStreamFeedContent content = ((OneStreamResponse) response).getContent();
        AppDatabase db = SMApplicationCore.getInstance().getDatabase();
        // Nothing is deleted before these inserts. How earlier rows are treated is left to each
        // DAO's insert.
        db.getOneStreamGroupDao().insertGroups(content.groups);
        db.getOneStreamSourceDao().insertSources(content.sources);
        db.getOneStreamTeamDao().insertTeams(content.teams);
        return true;
    }
}
