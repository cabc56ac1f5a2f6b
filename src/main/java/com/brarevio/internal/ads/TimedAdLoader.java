/*
 * Fills a target duration with ads by repeatedly requesting ads capped at the remaining time, and
 * re-sums the durations of everything received after each response. A failed request costs one
 * retry. An empty response ends the loop, and so does the loader timeout.
 */
package com.brarevio.internal.ads;

import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class TimedAdLoader extends AdLoader
{
    public final String TAG = CountedAdLoader.class.getSimpleName();

    public final double _duration;

    public TimedAdLoader(SPXContext context, String channelId, JSONObject params, double duration, int retry)
    {
        super(context, channelId, params, retry);
        _duration = Math.max(duration, 0);
    }

    @Override
    public SpotXAdGroup load()
    {
        List<SpotXAd> adList = new ArrayList<SpotXAd>();
        double filled = 0;
        while(_retry >= 0 && !isTimedOut())
        {
            List<SpotXAd> result = null;
            try {
                // The params are copied on each pass, so VMaxd and the fields SpotMarketRequest
                // adds do not build up on _params.
                JSONObject params = new JSONObject(_params.toString());
                // Remaining time is truncated, e.g. duration 30 with 22.5 filled gives 7, sent as
                // VMaxd "7"; at 3 or less no request is made, result stays null and a retry is
                // spent, so the loop ends once retries run out.
                int remaining = (int) (_duration - filled);
                if(remaining > 3){
                    params.put("VMaxd", String.valueOf(remaining));
                    SpotMarketRequest request = new SpotMarketRequest(_ctx, _channelId, params);
                    result = waitForAd(request);
                }
            }
            catch(Exception ex){
                SPXLog.d(TAG, "Failed to load timed ads", ex);
            }

            // Null covers exceptions, timeouts and the skipped request below the threshold.
            if(result == null){
                _retry--;
            }
            else if(result.isEmpty()){
                // An empty list ends the loop at once instead of costing a retry.
                break;
            }
            else{
                adList.addAll(result);
                filled = totalDuration(adList);
            }
        }
        return new SpotXAdGroup(_ctx, adList);
    }

    public final double totalDuration(Collection<SpotXAd> adList)
    {
        double result = 0;
        for(SpotXAd ad : adList)
        {
            result += ad.duration;
        }
        return result;
    }
}
