package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.OneStreamResponse;

/**
 * Fetches the One-Stream feed. OneStreamFeedContent declares no fields and the One-Stream DAOs no
 * inserts, so no groups, sources or teams are stored from it yet.
 */
public class OneStreamSyncService extends BaseFeedSyncService3 {

    public OneStreamSyncService() {
        super(OneStreamResponse.class, OneStreamSyncService.class.getName(), "onestream", "1");
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        ((OneStreamResponse) response).getContent();
        SMApplicationCore.getInstance().getDatabase().getOneStreamGroupDao();
        return true;
    }
}
