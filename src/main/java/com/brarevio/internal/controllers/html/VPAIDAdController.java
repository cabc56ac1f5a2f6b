/*
 * Drives a VPAID ad inside the WebView supplied by its view. load() writes a page that pulls in
 * the VPAID script and exposes a bridge named SpotXSDK. The page reports VPAID events through that
 * bridge, and they become group triggers seen by every observer, including the BeaconDumper
 * registered in the constructor. _isAdLoaded gates play, pause and skip: scripts are sent only
 * between the AdLoaded event and a skip, and load() resets it.
 */
package com.brarevio.internal.controllers.html;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brarevio.internal.beacons.BeaconDumper;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.vast.Creative;
import com.brarevio.internal.vast.MediaFile;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.Locale;

public class VPAIDAdController extends HTMLAdController {

    public static final String TAG = "VPAIDAdController";

    /**
     * %s takes the script URL. Five seconds after the page loads, a missing window.vpaidPlayer is
     * reported through the bridge as an AdError, so a script that fails to load still ends the ad
     * with onError.
     */
    public final String VPAID_HTML = "<html><head>" +
            "<script type='text/javascript' src='%s'></script>" +
            "<script type='text/javascript'>" +
            "window.addEventListener('load', " +
            "function(event) {window.setTimeout(function() { if (!window['vpaidPlayer']) { SpotXSDK.onVpaidEvent('AdError','NoSDK js Failed to Load.'); } }, 5000);}" +
            ");" +
            "</script>" +
            "</head><body style='padding:0px;margin:0px;'></body></html>";

    public boolean _isSkippable = false;
    public boolean _isAdLoaded = false;
    public Ad _vast;

    /**
     * Create a VPAID ad session
     *
     * @param group Ad Group
     * @param ad    The Ad creative
     */
    public VPAIDAdController(SpotXAd ad, SpotXAdGroup group, HTMLAdController.View view) {
        super(ad, group, view);

        // The parsed VAST is needed first because its JavaScript media URL becomes the [ASSETURI]
        // value for the beacon dumper registered next.
        _vast = _friend.getVastAd(ad);

        // Register a beacon dumper for this ad
        _adGroup.registerObserver(new BeaconDumper(group.getContext(), ad, getVPAIDMediaUrl(_vast)));
    }

    /**
     * Returns an empty string when there is no VAST, no creative, no media files or no entry keyed
     * application/javascript.
     */
    public final String getVPAIDMediaUrl(Ad _vast) {
        if (_vast != null) {
            Creative creative = _vast.getCreative();
            if (creative != null && !creative.mediaFiles.isEmpty()) {
                MediaFile mf = creative.mediaFiles.get("application/javascript");

                if (mf != null) {
                    return mf.url;
                }
            }
        }
        return "";
    }

    public final void notifyQuartile(double pct, SpotXAd ad) {
        // Rounds up, so the time always reaches the beacon queue's truncated mark: a 30 second ad
        // at 0.75 gives 22500 ms.
        int milli = (int) Math.ceil(_vast.duration * 1000.0 * pct);
        _adGroup.trigger.onTimeUpdate(_ad, milli);
    }

    /**
     * Initialize the VPAID Session
     */
    @Override
    public void load() {
        super.load();

        _isAdLoaded = false;

        // Load the VPAID JS library, using the Publisher's Prefered VPAID Script
        String vpaid_js = _adGroup.getContext().getSettings().getString("vpaid.vpaid_url", "https://vpaid.example/vpaid/v1/vpaid_sdk.js");
        // An empty setting falls back to the built-in default URL, just as a missing one does.
        vpaid_js = vpaid_js.isEmpty() ? "https://vpaid.example/vpaid/v1/vpaid_sdk.js" : vpaid_js;

        String vpaid_code = String.format(Locale.ENGLISH, VPAID_HTML, vpaid_js);

        WebView webview = _webAdView.getWebView();
        // The bridge is attached before the page loads so the page script can call SpotXSDK as
        // soon as it runs.
        webview.addJavascriptInterface(new VPAIDBridge(), "SpotXSDK");

        // Load the page as UTF-8
        webview.loadData(vpaid_code, "text/html", "utf-8");
    }

    /**
     * Player Control
     */
    @Override
    public void play() {
        super.play();

        // Start the VPAID
        if (_isAdLoaded)
            execJS("(typeof vpaidPlayer != 'undefined') && vpaidPlayer.play();");
    }

    @Override
    public void pause() {
        super.pause();

        // Pause the VPAID
        if (_isAdLoaded)
            execJS("(typeof vpaidPlayer != 'undefined') && vpaidPlayer.pause();");
    }

    @Override
    public void skip() {
        // onSkip is triggered at the end whether or not the ad had loaded.
        super.skip();

        // Skip the ad
        if (_isAdLoaded) {
            // A skippable ad is asked to skip and any other is stopped. Clearing _isAdLoaded
            // afterwards keeps the AdSkipped or AdStopped event that follows from reporting again.
            if (_isSkippable)
                execJS("(typeof vpaidPlayer != 'undefined') && vpaidPlayer.skip();");
            else
                execJS("(typeof vpaidPlayer != 'undefined') && vpaidPlayer.stop();");
            _isAdLoaded = false;
        }


        // Manually issue a skip event
        _adGroup.trigger.onSkip(_ad);
    }

    /**
     * Basic VPAID API Bridge
     */
    public class VPAIDBridge {

        private VPAIDBridge() {
        }

        @JavascriptInterface
        public String getVPAIDUrl() {
            return getVPAIDMediaUrl(_vast);
        }

        @JavascriptInterface
        public String getVPAIDAdParameters() {
            String adParameters = "";

            if (_vast != null) {
                Creative c = _vast.getCreative();
                if (c != null)
                    adParameters = c.adParameters;
            }

            return adParameters;
        }

        @JavascriptInterface
        public void onVpaidEvent(String command, String arg) {
            SPXLog.d(TAG, "VPAID::Event::" + command);
            try {
                switch (command) {

                    case "AdRemainingTimeChange":
                        // Current time is in whole seconds: a 30 second ad with 12.4 remaining
                        // gives 17.6, truncated to 17, sent as 17000 ms. Negative values are
                        // ignored, and an unparsable one reaches the catch below.
                        double remainingTime = Double.parseDouble(arg);
                        if (remainingTime >= 0) {
                            int tmpCurrentTime = (int) (_vast.duration - remainingTime);
                            int ct = (tmpCurrentTime * 1000);
                            _adGroup.trigger.onTimeUpdate(_ad, ct);
                        }
                        break;

                    case "AdVideoThirdQuartile":
                        notifyQuartile(0.75, _ad);
                        break;

                    case "AdVideoMidpoint":
                        notifyQuartile(0.5, _ad);
                        break;

                    case "AdVideoFirstQuartile":
                        notifyQuartile(0.25, _ad);
                        break;

                    case "AdSkipped":
                        // skip() already reports the skip and clears _isAdLoaded.
                        if (_isAdLoaded)
                            _adGroup.trigger.onSkip(_ad);
                        break;

                    case "AdStarted":
                        _adGroup.trigger.onStart(_ad);
                        break;

                    // After skip() the flag is false, so a stop that follows a skip does not also
                    // complete the ad.
                    case "AdStopped":
                        // Issue complete signal if it has yet to be issued
                        if (_isAdLoaded) {
                            _adGroup.trigger.onComplete(_ad);
                        }
                        break;

                    case "AdSkippableStateChange":
                        // An empty argument keeps the current flag; any text other than true,
                        // ignoring case, makes the ad unskippable.
                        if (!arg.isEmpty())
                            _isSkippable = Boolean.parseBoolean(arg);
                        break;

                    case "AdLoaded":
                        _isAdLoaded = true;
                        // A hidden view defers playback until play() is called from outside.
                        if (_webAdView.isVisible())
                            play();
                        break;

                    case "AdError":
                        // A non-empty argument is appended after a colon; the page's timeout
                        // yields VPAID AdError:NoSDK js Failed to Load.
                        String err = arg != null && !arg.isEmpty() ? ":" + arg : "";
                        Error e = new Error("VPAID AdError" + err);
                        _adGroup.trigger.onError(_ad, e);
                        break;

                }
            } catch (Exception e) {
                // Any exception while handling an event, such as a malformed number, is reported
                // to the group as an ad error.
                Error err = new Error("VAPID AdError (Internal Exception) : " + e.getMessage());
                _adGroup.trigger.onError(_ad, err);
            }
        }
    }
}
