package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.AskTheExpertJson;
import com.telrozo.core.data.response.AskTheExpertResponse;
import com.telrozo.core.data.response.BaseResponse;

/**
 * The cast in executeSync relies on the feed having been parsed into AskTheExpertResponse, the
 * class passed to the superclass constructor. The content is serialized again and stored as a
 * single AskTheExpertJson row.
 */
public class AskTheExpertSyncService extends BaseFeedSyncService2 {
    public AskTheExpertSyncService() {
        super(AskTheExpertResponse.class, AskTheExpertSyncService.class.getName(), "asktheexpert", "2");
    }

    @Override
    public boolean executeSync(BaseResponse feed) throws Exception {
        AskTheExpertResponse.AskTheExpertFeedContent asktheexpert = ((AskTheExpertResponse) feed).getContent();
        AskTheExpertJson dbObject = new AskTheExpertJson();
        dbObject.setJson(asktheexpert.serialize());
        ProviderAction.insert(AskTheExpertJson.Db.CONTENT_URI)
                .values(dbObject.getContentValues())
                .perform(getContentResolver());
        // Returning true reports that the content was stored.
        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
