/*
 * Replaces the stored ladder with the competition list from a typed ladder response, and picks a
 * tablet or phone feed when the service is built.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.LaddersResponse;
import com.telrozo.core.db.AppDatabase;

import nba.live.R;

public class LadderSyncService extends BaseFeedSyncService3 {

    public LadderSyncService() {
        super(LaddersResponse.class, LadderSyncService.class.getName(), "ladder", "3");
        boolean isTablet = false;
        // If the tablet flag can't be read, isTablet stays false and the phone feed "ladder" at
        // version "3" is used; tablets get "ladder-ipad" at version "2".
        try {
            isTablet = SMApplicationCore.getInstance().getResources().getBoolean(
                    R.bool.tablet);
        } catch (Exception ex) {
        }
        feedName = isTablet ? "ladder-ipad" : "ladder";
        feedVersion = isTablet ? "2" : "3";
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        LaddersResponse.LaddersFeedContent content = ((LaddersResponse) response).getContent();
        AppDatabase database = SMApplicationCore.getInstance().getDatabase();
        // All rows are deleted before the insert, so the table holds only the latest list.
        database.getLadderDao().deleteAll();
        database.getLadderDao().insertLadderItems(content.getCompetitionList());

        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
