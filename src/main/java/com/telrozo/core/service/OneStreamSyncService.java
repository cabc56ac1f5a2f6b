package com.telrozo.core.service;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.OneStreamResponse;

/**
 * executeSync reads the response and gets the group DAO, then throws, so it never returns true.
 */
public class OneStreamSyncService extends BaseFeedSyncService3 {

    public OneStreamSyncService() {
        super(OneStreamResponse.class, OneStreamSyncService.class.getName(), "onestream", "1");
    }

    @Override
    public boolean executeSync(BaseResponse response) throws Exception {
        ((OneStreamResponse) response).getContent();
        SMApplicationCore.getInstance().getDatabase().getOneStreamGroupDao();
        // Always ends with a NullPointerException
        throw null;
    }
}
