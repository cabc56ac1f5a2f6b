/*
 * Base for ad loaders that run as Callables: call() starts a wall-clock timer, runs the subclass's
 * load() and logs the elapsed time. Subclasses loop over waitForAd(). It executes a search request
 * through the network manager, parses the returned VAST and resolves wrapper ads through resolve()
 * up to a configured depth. The ads of a valid document are then wrapped as SpotXAd objects. The
 * per-request timeout, the overall timeout and the wrapper depth come from settings.
 */
package com.brarevio.internal.ads;

import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.vast.Vast;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

abstract public class AdLoader implements Callable<SpotXAdGroup>, Vast.Resolver
{
    public final String TAG = AdLoader.class.getSimpleName();

    public final SpotXAd.Friend friend = SpotXAd.friend(this);
    public SPXContext _ctx;
    public int _retry;

    public String _channelId;
    public JSONObject _params;
    public long _futureTimeout;
    public long _loaderTimeout;
    public long _loaderStarted;
    public int _wrapperDepth;

    public AdLoader(SPXContext context, String channelId, JSONObject params, int retry)
    {
        // Negative retry counts are clamped to 0, which in the subclass loops still allows one
        // attempt.
        _retry = Math.max(retry, 0);
        _ctx = context;
        _channelId = channelId;
        _params = params;

        _futureTimeout = context.getSettings().getLong("ad_loader.future_timeout", 60000);
        // The overall budget defaults to five times the per-request timeout: with the 60000 ms
        // default, 300000 ms.
        _loaderTimeout = context.getSettings().getLong("ad_loader.loader_timeout", 5 * _futureTimeout);
        _wrapperDepth = context.getSettings().getInt("ad_loader.wrapper_depth", 3);
        _loaderStarted = 0;
    }

    public void startTimer()
    {
        _loaderStarted = System.currentTimeMillis();
    }

    public boolean isTimedOut()
    {
        // A loader whose timer was never started counts as timed out, so the subclass loops stop
        // at once unless call() or startTimer() ran first.
        return _loaderStarted <= 0 || System.currentTimeMillis() - _loaderStarted > _loaderTimeout;
    }

    public void stopTimer()
    {
        long stopped = System.currentTimeMillis();
        SPXLog.d(getClass().getSimpleName(), "Total time taken: " + (stopped - _loaderStarted));
    }

    public List<SpotXAd> waitForAd(SpotMarketRequest request) throws Exception
    {
        List<SpotXAd> result = new ArrayList<SpotXAd>();
        // Waits at most _futureTimeout ms; a timeout or any parse or resolve failure propagates,
        // and the subclasses count it as a failed attempt.
        InputStream stream = _ctx.getNetworkManager().execute(request).get(_futureTimeout, TimeUnit.MILLISECONDS);
        Vast vast = Vast.parse(stream);
        vast.resolve(this, _wrapperDepth);
        // An invalid document yields an empty list rather than an exception.
        if(vast.validate())
        {
            result = wrap(result, vast.ads);
        }
        return result;
    }

    public final List<SpotXAd> wrap(List<SpotXAd> result, Collection<Ad> ads)
    {
        for(Ad ad : ads)
        {
            result.add(friend.newSpotXAd(ad));
        }
        return result;
    }

    abstract public SpotXAdGroup load();

    @Override
    public SpotXAdGroup call()
    {
        startTimer();
        SpotXAdGroup group = load();
        stopTimer();
        return group;
    }

    @Override
    public String resolve(String url)
    {
        GeneralRequest request = new GeneralRequest(_ctx, url);
        String result = null;
        try
        {
            // Waits with no timeout; any failure is logged and null goes back to the VAST
            // resolver.
            result = _ctx.getNetworkManager().execute(request).get();
        }
        catch(Exception ex)
        {
            SPXLog.d(TAG, "Unable to resolve VAST wraooer", ex);
        }
        return result;
    }
}
