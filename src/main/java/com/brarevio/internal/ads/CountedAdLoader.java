/*
 * Collects a fixed number of ads by repeating the search request until enough arrive, retries run
 * out or the loader's time budget expires, then trims any surplus.
 */
package com.brarevio.internal.ads;

import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CountedAdLoader extends AdLoader
{
    public final String TAG = CountedAdLoader.class.getSimpleName();

    public final int _count;

    public CountedAdLoader(SPXContext context, String channelId, JSONObject params, int count, int retry) {
        super(context, channelId, params, retry);
        _count = Math.max(count, 0);
    }

    @Override
    public SpotXAdGroup load() {
        List<SpotXAd> adList = new ArrayList<SpotXAd>();
        // Only failed or empty responses cost a retry: with count 3 and retry 1, single-ad
        // responses keep the loop going until three ads arrive, while two empty responses end it.
        while(adList.size() < _count && _retry >= 0 && !isTimedOut())
        {
            // Every request gets the same _params object, which SpotMarketRequest.addInfoParams()
            // writes its fields into.
            SpotMarketRequest request = new SpotMarketRequest(_ctx, _channelId, _params);
            List<SpotXAd> result = null;
            try
            {
                result = waitForAd(request);
            }
            catch(Exception ex)
            {
                SPXLog.d(TAG, "Failed to load counted ads", ex);
            }

            if (result == null || result.isEmpty())
            {
                _retry--;
            }
            else
            {
                adList.addAll(result);
            }
        }
        // One response can hold several ads, e.g. count 2 with responses of 1 and 3 ads gives 4,
        // cut to the first 2.
        if(adList.size() > _count)
        {
            adList = adList.subList(0, _count);
        }
        return new SpotXAdGroup(_ctx, adList);
    }
}
