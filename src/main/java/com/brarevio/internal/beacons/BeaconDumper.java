/*
 * Turns the playback events of one ad into tracking beacon requests. Start, complete, click and
 * error events fire fixed sets of URLs read from the VAST ad. Time updates drain a queue of
 * quartile marks built at construction, so each quartile set fires at most once per instance. Each
 * URL goes to the network manager as a BeaconRequest, whose URL is expanded by applyMacro.
 */
package com.brarevio.internal.beacons;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.brarevio.internal.core.NetworkRequest;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.internal.vast.Ad;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class BeaconDumper implements SpotXAdGroup.Observer {

    public static final String TAG = "BeaconDumper";
    public final SPXContext _ctx;
    public final String _assetUri;
    /**
     * Quartile marks in ascending time order; each pair holds the mark in milliseconds and the
     * tracking URLs for it, which may be null.
     */
    public final Deque<Pair<Integer, Set<String>>> _q;

    public final SpotXAd.Friend _friend = SpotXAd.friend(this);
    public final SpotXAd _ad;
    public final Ad _vast;

    public BeaconDumper(SPXContext ctx, SpotXAd ad, String asset_uri) {
        this(ctx, ad, asset_uri, null, null);
    }

    /**
     * Either argument left null is derived from the ad. _ad and _vast are assigned before
     * setupQueue runs because quartilesFor reads both the duration and the tracking events.
     */
    public BeaconDumper(SPXContext ctx, SpotXAd ad, String asset_uri, Ad vastAd, Deque<Pair<Integer, Set<String>>> qq) {
        _ctx = ctx;
        _ad = ad;

        // Load the VAST
        _vast = vastAd == null ? _friend.getVastAd(ad) : vastAd;

        // Set this
        _assetUri = asset_uri;

        // Hang on to the media progression info/tracking events
        _q = qq == null ? setupQueue() : qq;
    }

    /**
     * Returns an empty map when the ad has no creative, so a lookup by event name yields null
     * instead of failing.
     */
    public Map<String, Set<String>> getTrackingEvents() {
        Map<String, Set<String>> rv = new ArrayMap<>();
        if (_vast.getCreative() != null)
            rv = _vast.getCreative().trackingEvents;
        return rv;
    }

    public void log(String msg) {
        SPXLog.v(TAG, msg);
    }

    /**
     * Marks are added in ascending order, which onTimeUpdate relies on when it stops at the first
     * mark not yet reached.
     */
    public final Deque<Pair<Integer, Set<String>>> setupQueue() {
        Deque<Pair<Integer, Set<String>>> mQuartileQueue = new ArrayDeque<>();
        mQuartileQueue.add(quartilesFor("firstQuartile", 0.25));
        mQuartileQueue.add(quartilesFor("midpoint", 0.5));
        mQuartileQueue.add(quartilesFor("thirdQuartile", 0.75));
        return mQuartileQueue;
    }

    /**
     * Converts a fraction of the duration in seconds to milliseconds, truncating: a 30 second ad
     * at 0.25 gives 7500.
     */
    public final Pair<Integer, Set<String>> quartilesFor(String key, double pct) {
        return new Pair<>((int) (pct * _ad.duration * 1000.0), getTrackingEvents().get(key));
    }

    public class BeaconRequest extends NetworkRequest<Integer> {

        public String _url;

        public final String TAG = BeaconRequest.class.getSimpleName();

        public BeaconRequest(SPXContext ctx, String url) {
            super(ctx);
            _url = url;
        }

        @Override
        public void onPrepare() {

        }

        @Override
        public String onCreateURL() {
            // Macros are expanded per request, so each beacon carries its own random number and
            // timestamp.
            return applyMacro(_url);
        }

        @Override
        public void onRequest(HttpURLConnection con) throws IOException {

        }

        @Override
        public Integer onResponse(HttpURLConnection con) throws IOException {
            return con.getResponseCode();
        }
    }

    /**
     * A null set, as returned for an event the creative does not track, fires nothing. Each URL is
     * queued as its own request, and the log line reports the queuing, not a response.
     */
    public void fireBeacons(Set<String> beaconList) {
        if (beaconList != null) {
            for (String beaconUrl : beaconList) {
                BeaconRequest request = new BeaconRequest(_ctx, beaconUrl);
                _ctx.getNetworkManager().execute(request);
                log("Beacon Fired: " + beaconUrl);
            }
        }
    }

    /**
     * One update can pass several marks: jumping from 0 to 16000 ms on a 30 second ad fires the
     * first quartile and the midpoint together, leaving 22500 at the head.
     */
    @Override
    public void onTimeUpdate(SpotXAd ad, int currentMillis) {

        // Fire every quartile whose time has been reached
        while (!_q.isEmpty() && _q.peek().first <= currentMillis) {
            fireBeacons(_q.poll().second);
        }
    }

    @Override
    public void onStart(SpotXAd ad) {
        // Fire the impressions
        fireBeacons(_vast.impressions);

        // Fire the creative start event
        fireBeacons(getTrackingEvents().get("start"));

        // Fire creative view
        fireBeacons(getTrackingEvents().get("creativeView"));

    }

    @Override
    public void onComplete(SpotXAd ad) {
        // Fire creative completion
        fireBeacons(getTrackingEvents().get("complete"));
    }

    @Override
    public void onClick(SpotXAd ad) {
        // Fire click tracking
        fireBeacons(getTrackingEvents().get("clickTracking"));
    }

    @Override
    public void onSkip(SpotXAd ad) {

    }

    @Override
    public void onError(SpotXAd ad, Error err) {
        // Fire error tracking
        fireBeacons(_vast.errors);
    }

    @Override
    public void onGroupStart() {

    }

    @Override
    public void onGroupComplete() {

    }

    public String applyMacro(String input_url) {

        /*
         * Currently supported Macros:
         * [CASHBUSTING], [ASSETURI], [TIMESTAMP]
         *
         */

        String rv = input_url;

        // Random number for caching prevention
        if (input_url.contains("[CASHBUSTING]")) {
            // nextInt(100000000) yields 0 to 99999999, padded to eight digits, so 42 becomes
            // 00000042; every occurrence of the macro gets the same number.
            rv = input_url.replace("[CASHBUSTING]", String.format("%08d", new Random().nextInt(100000000)));
        }

        // The asset URI, mostly used in video, ATM.
        if (rv.contains("[ASSETURI]")) {
            rv = rv.replace("[ASSETURI]", _assetUri);
        }

        // Timestamp at UTC
        if (rv.contains("[TIMESTAMP]")) {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Z prints the zone offset, which is +0000 because the zone is set to UTC just below.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            df.setTimeZone(tz);
            rv = rv.replace("[TIMESTAMP]", df.format(new Date()));
        }

        return rv;
    }
}
