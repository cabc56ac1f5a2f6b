/*
 * Syncs version "1" of the "stats-cricket" feed by inserting the parsed ranking content through
 * the ranking DAO of the app database.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.RankingResponse;

public class RankingSyncService extends BaseFeedSyncService2 {

    public RankingSyncService() {
        super(RankingResponse.class, RankingSyncService.class.getName(), "stats-cricket", "1");
    }

    @Override
    public boolean executeSync(BaseResponse baseResponse) throws Exception {

        RankingResponse.RankingFeedContent feedContent = ((RankingResponse) baseResponse).getContent();
        SMApplicationCore.getInstance().getDatabase().getRankingFeedContentDao().insert(feedContent);

        return true;
    }
}
