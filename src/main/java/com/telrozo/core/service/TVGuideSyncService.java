/*
 * Syncs the "tvguide" feed. The raw JSON is inserted as a TVGuide row, then converted into a
 * TVGuideOld object that replaces the guide held by the application core. The stored row and the
 * in-memory guide therefore come from the same response.
 */
package com.telrozo.core.service;

import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.types.TVGuideOld;

import org.json.JSONObject;

public class TVGuideSyncService extends BaseFeedSyncService {

    public TVGuideSyncService() {
        super(TVGuideSyncService.class.getName(), "tvguide", "3");
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }

    @Override
    public boolean executeSync(JSONObject result) throws Exception {

        TVGuide tvGuide = new TVGuide();
        tvGuide.setJson(result.toString());
        ProviderAction.insert(TVGuide.Db.CONTENT_URI).values(tvGuide.getContentValues()).perform(getContentResolver());

        updateDictionary(tvGuide);

        return true;
    }

    public final void updateDictionary(TVGuide tvGuide) {
        TVGuideOld tvGuideOld = tvGuide.getTVGuideOld();
        SMApplicationCore.getInstance().setTvGuide(tvGuideOld);
    }
}
