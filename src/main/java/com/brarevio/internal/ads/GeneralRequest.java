/*
 * Fetches a URL and returns the response body as a string; AdLoader uses it to resolve VAST
 * wrapper URLs. The preparation and request hooks do nothing, so the URL is used as given and the
 * connection keeps its default settings.
 */
package com.brarevio.internal.ads;

import com.brarevio.internal.core.NetworkRequest;
import com.brarevio.internal.core.SPXContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class GeneralRequest extends NetworkRequest<String> {

    public String _url;

    public GeneralRequest(SPXContext context, String url) {
        super(context);
        _url = url;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public String onCreateURL() {
        return _url;
    }

    @Override
    public void onRequest(HttpURLConnection connection) throws IOException {
    }

    @Override
    public String onResponse(HttpURLConnection connection) throws IOException {
        return read(connection.getInputStream());
    }

    /**
     * Reads one byte at a time until read() returns -1 and appends each byte as one char, with no
     * charset decoding.
     */
    public final String read(InputStream stream)
    {
        StringBuffer buffer = new StringBuffer();
        int b;
        try
        {
            do
            {
                b = stream.read();
                if(b >= 0)
                {
                    buffer.append((char)b);
                }
            }while(b >= 0);
        }
        catch(IOException ex)
        {
            // Wrapped as unchecked because this helper declares no exceptions, so callers get an
            // exception rather than a partial string.
            throw new RuntimeException(ex);
        }
        return buffer.toString();
    }
}
