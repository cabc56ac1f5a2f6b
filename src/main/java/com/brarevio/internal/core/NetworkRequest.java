/*
 * Runs an HTTP exchange as a Callable with retries, where subclasses supply the hooks. Each
 * attempt calls onPrepare and onCreateURL, then opens the connection, lets onRequest configure it,
 * connects, and returns what onResponse builds. If an attempt throws, the exception is logged and
 * the loop starts over from onPrepare.
 */
package com.brarevio.internal.core;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public abstract class NetworkRequest<T> implements Callable<T> {
    public boolean _useHTTPS = false;
    public int _retry = 0;
    public SPXContext _ctx = null;

    abstract public void onPrepare();

    abstract public String onCreateURL();

    abstract public void onRequest(HttpURLConnection urlConnection) throws IOException;

    abstract public T onResponse(HttpURLConnection urlConnection) throws IOException;

    public NetworkRequest(SPXContext ctx) {
        _ctx = ctx;
        // The attempt budget comes from the settings key network_request.retry and defaults to 3.
        _retry = _ctx.getSettings().getInt("network_request.retry", 3);
    }

    public void setUseHTTPS(boolean useHTTPS) {
        _useHTTPS = useHTTPS;
    }

    @Override
    public T call() throws Exception {
        T result = null;
        // The field itself is decremented, so the budget is shared by every call on this instance.
        // With 3 attempts that all fail, onPrepare runs three times and null is returned.
        while(_retry-- > 0) {
            onPrepare();
            try{
                HttpURLConnection urlConnection =
                        (HttpURLConnection) createURL(onCreateURL()).openConnection();
                urlConnection.setRequestProperty("X-Device-User-Agent", System.getProperty("http.agent"));
                onRequest(urlConnection);
                urlConnection.connect();
                result = onResponse(urlConnection);
            }catch(Exception e){
                Log.w("", "Request Failed", e);
                continue;
            }
            break;
        }

        return result;
    }

    public final URL createURL(String url)
            throws MalformedURLException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only an exact lowercase "http" scheme is rewritten, and buildUpon keeps the rest of the
        // URI unchanged.
        if(_useHTTPS && scheme.equals("http")){
            scheme = "https";
        }

        Uri.Builder builder = uri.buildUpon();
        builder.scheme(scheme);
        return new URL(builder.build().toString());
    }
}
