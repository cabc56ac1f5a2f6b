/*
 * Builds and runs the ad search request for one channel. onCreateURL() appends the channel ID to a
 * configurable base URL and adds app, device, location and advertising-ID fields through
 * addInfoParams(). It then encodes every param as a query parameter. onResponse() returns the raw
 * body stream only for a 200 response with an XML content type, and null otherwise. The params
 * object is written in place, so the caller's JSONObject gains these fields.
 */
package com.brarevio.internal.ads;

import android.net.Uri;

import com.brarevio.internal.AdvertisingInfo;
import com.brarevio.internal.core.NetworkRequest;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.Encrypt;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.internal.util.info.AppInfo;
import com.brarevio.internal.util.info.DeviceInfo;
import com.brarevio.v3.SpotXAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotMarketRequest extends NetworkRequest<InputStream> {

    public static final String TAG = SpotMarketRequest.class.getSimpleName();

    public final SpotXAd.Friend friend = SpotXAd.friend(this);

    public final JSONObject _params;
    public final String _channelID;

    public SpotMarketRequest(SPXContext context, String channelID, JSONObject params)
    {
        super(context);
        _channelID = channelID;
        _params = params;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public String onCreateURL() {
        String url = _ctx.getSettings().getString("spot_market_request.vast_search_url", "https://search.adexchange.example/vast/2.0/");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The channel ID becomes the last path segment, e.g. a base path ending in /vast/2.0/ with
        // channel 123 gives /vast/2.0/123.
        builder.appendPath(_channelID);

        // Must run before the loop so that the added fields are encoded along with the caller's
        // params.
        addInfoParams();

        // Array values are sent as repeated "key[]" query parameters
        for(Iterator<String> iter = _params.keys();iter.hasNext();)
        {
            String key = iter.next();
            JSONArray array = _params.optJSONArray(key);
            if(array != null)
            {
                for(int i = 0;i < array.length();i++)
                {
                    // An array becomes repeated keys with a [] suffix, e.g. key cat holding
                    // ["a","b"] yields cat[]=a and cat[]=b.
                    builder.appendQueryParameter(key + "[]", array.optString(i, ""));
                }
            }
            else
            {
                // Non-array values, including numbers and nested objects, are sent in their string
                // form.
                builder.appendQueryParameter(key, _params.optString(key, ""));
            }
        }
        return builder.toString();
    }

    @Override
    public void onRequest(HttpURLConnection connection) throws IOException {
        // Disables caching so that each search reaches the server.
        connection.setUseCaches(false);
    }

    @Override
    public InputStream onResponse(HttpURLConnection connection) throws IOException {
        InputStream result = null;
        if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            SPXLog.d(TAG, "Invalid response code: " + connection.getResponseCode());
        }
        else
        {
            // Keeps only the media type, lower-cased with the US locale and stripped of
            // parameters, so "Text/XML; charset=UTF-8" matches "text/xml"; a missing header
            // becomes "" and falls to the unsupported branch.
            String contentType = connection.getContentType() == null ? "" : connection.getContentType().toLowerCase(Locale.US).split(";", 2)[0];
            switch(contentType)
            {
                case "application/xml":
                case "text/xml":
                    result = connection.getInputStream();
                    break;
                default:
                    SPXLog.d(TAG, "Unsupported Content-Type: " + contentType);
            }
        }
        return result;
    }

    public final void addInfoParams()
    {
        AppInfo ai = new AppInfo(_ctx);
        DeviceInfo di = new DeviceInfo(_ctx);
        AdvertisingInfo.Info adinfo = _ctx.getAdvertisingInfo();

        try {
            _params.put("app[ext][spotxsdk][ver]", "3.1.1");
            _params.put("app[ext][spotxsdk][name]", "spotx-sdk-android");
            _params.put("app[name]", ai.getAppName());
            _params.put("app[version]", ai.getAppVersionName());
            _params.put("app[bundle]", ai.getPkgName());
            // app[uid] is computed by Encrypt.sha1 from the advertising ID followed by the app's
            // UID.
            _params.put("app[uid]", Encrypt.sha1(adinfo.id + ai.getUid()));
            _params.put("device[connectiontype]", Integer.toString(di.getConnectionType()));
            _params.put("device[osv]", di.getDeviceOsVersion());
            _params.put("device[make]", di.getDeviceMake());
            _params.put("device[model]", di.getDeviceModel());
            _params.put("device[geo][country]", di.getCountryCode());
            _params.put("device[ifa]", adinfo.id);
            _params.put("device[lang]", di.getLanguageCode());
            _params.put("device[ua]", System.getProperty("http.agent"));

            String carrier = di.getCarrierId();
            if(carrier != null){
                _params.put("device[carrier]", carrier);
            }

            double lat = di.getLatitude();
            double lng = di.getLongitude();
            // A position of exactly 0,0 counts as no location, so the geo fields, with type "1",
            // are sent only when at least one coordinate is non-zero.
            if(lat != 0 || lng != 0){
                _params.put("device[geo][lat]", lat);
                _params.put("device[geo][lon]", lng);
                _params.put("device[geo][type]", "1");
            }

            // Player dimensions given by the caller win; the DeviceInfo values are only defaults.
            if(!_params.has("player_width")){
                _params.put("player_width", di.getDeviceWidth());
            }

            if(!_params.has("player_height")){
                _params.put("player_height", di.getDeviceHeight());
            }

            // Sent as the string "1" or "0" rather than as a boolean.
            _params.put("device[lmt]", adinfo.isLimitAdTrackingEnabled ? "1" : "0");
        }
        catch(JSONException ex) {
            // If a put fails, the error is logged and the remaining fields are skipped, but the
            // URL is still built from the fields already added.
            SPXLog.w(TAG, ex.getMessage());
        }
    }
}
