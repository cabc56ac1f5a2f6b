/*
 * Syncs the "collections" feed, version 1, through the Moshi-based base. It replaces the
 * collection, media and featured tables of the app database with the lists from each new response,
 * and always loads from the network.
 */
package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.CollectionsResponse;
import com.telrozo.core.db.AppDatabase;

public class CollectionsSyncService extends BaseFeedSyncService3 {

    public CollectionsSyncService() {
        super(CollectionsResponse.class,
                CollectionsSyncService.class.getName(), "collections", "1");
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        // Each table is cleared and then refilled in turn. Returning true lets the base record the
        // response version.
        CollectionsResponse.CollectionsFeedContent content = ((CollectionsResponse) response).getContent();
        AppDatabase db = SMApplicationCore.getInstance().getDatabase();
        db.getCollectionDao().deleteAll();
        db.getCollectionDao().insertCollectionItems(content.getCollectionList());
        db.getMediaDao().deleteAll();
        db.getMediaDao().insertMediaItems(content.getMediaList());
        db.getFeaturedDao().deleteAll();
        db.getFeaturedDao().insertFeaturedItems(content.getFeaturedList());

        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return false;
    }

}
