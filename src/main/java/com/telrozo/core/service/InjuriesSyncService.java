package com.telrozo.core.service;

import com.telrozo.core.data.Injury;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InjuriesSyncService extends BaseFeedSyncService {

    public InjuriesSyncService() {
        super(InjuriesSyncService.class.getName(), "injuries", "1");
    }

    /**
     * The whole feed is parsed before anything is inserted. A missing "i" or "d" field throws and
     * leaves nothing written.
     */
    @Override
    public boolean executeSync(JSONObject content) throws Exception {
        JSONObject injuriesJsonObject = content.getJSONObject("i");
        // Each key of the "i" object is a player id. An empty "i" object makes names() return
        // null; the loop then reads nothing and no rows are inserted.
        JSONArray names = injuriesJsonObject.names();
        List<Injury> injuries = new ArrayList<>();

        for (int i = 0; names != null && i < names.length(); i++) {
            Injury injury = new Injury();
            String playerId = (String) names.get(i);
            JSONObject injuryJsonObject = injuriesJsonObject.getJSONObject(playerId);
            injury.setPlayerId(playerId);
            injury.setI(injuryJsonObject.getString("i"));
            injury.setD(injuryJsonObject.getString("d"));

            injuries.add(injury);
        }

        insertValues(Injury.Db.CONTENT_URI, injuries);

        return true;
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
