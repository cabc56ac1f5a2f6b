package com.brarevio.internal.controllers.html;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarevio.internal.controllers.AdController;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Controller for WebView ads. Scripts run through evaluateJavascript on KitKat and later, and
 * through a polling queue on API 17 and 18; below API 17 they are dropped.
 */
public class HTMLAdController extends AdController {

    public interface View extends AdController.View {
        WebView getWebView();

        boolean isVisible();
    }

    public PollingJavascriptEvaluator _pollingEvaluator; // Used on legacy Android WebViews without evaluateJavascript
    public final HTMLAdController.View _webAdView;

    public HTMLAdController(SpotXAd ad, SpotXAdGroup group, HTMLAdController.View view) {
        super(ad, group, view);
        _webAdView = view;

        // Configure webview
        configureWebView(view.getWebView());
    }

    /**
     * Player Control
     */
    @Override
    public void load() {
        super.load();
    }

    @Override
    public void play() {
        super.play();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void skip() {
        super.skip();
    }

    /**
     * WebView Controls
     */
    public void execJS(final String js) {
        // Run the script on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted to the main looper because WebView must be used on the UI thread, while callers
        // such as JS bridge callbacks run elsewhere. The script is dropped when the view is null,
        // or below KitKat when there is no evaluator.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = _webAdView.getWebView();
                if (webView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(js, null);
                    } else if (_pollingEvaluator != null) {
                        _pollingEvaluator.eval(js);
                    }
                }
            }
        });
    }

    /**
     * JavaScript and JS interfaces are enabled on purpose, because ad creatives need them.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void configureWebView(WebView webview) {
        // Settings for the webview. These are defaults best used for most ads.
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        // Set autoplay to true so we can play video assets without user interaction (API Level >= JellyBean MR1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The evaluator exists only on API 17 up to below KitKat; on other versions _pollingEvaluator stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            _pollingEvaluator = new PollingJavascriptEvaluator();
            webview.addJavascriptInterface(_pollingEvaluator, "PollingJavascriptEvaluator");
        }
    }

    /**
     * Legacy/Polling method
     */
    public class PollingJavascriptEvaluator {
        /**
         * A concurrent queue, because eval runs on the main thread while poll is called from the
         * WebView's bridge thread.
         */
        public final Queue<String> _queue = new ConcurrentLinkedQueue<>();

        public PollingJavascriptEvaluator() {
            // Every 500 ms the page drains all queued scripts; poll returning null ends the loop.
            // Scripts can therefore run up to about 500 ms late.
            String code = "javascript:(function(){ setInterval(function() { var js; while (js=PollingJavascriptEvaluator.poll()) eval(js); }, 500); })();";
            _webAdView.getWebView().loadUrl(code);
        }

        /**
         * Without this annotation, the method is not callable from page JavaScript on API 17 and
         * above.
         */
        @JavascriptInterface
        public String poll() {
            return _queue.poll();
        }

        public void eval(String script) {
            _queue.add(script);
        }
    }

    /**
     * Group Event Propagation
     */
    @Override
    public void onGroupStart() {
        super.onGroupStart();
    }

    @Override
    public void onStart(SpotXAd ad) {
        super.onStart(ad);
    }

    @Override
    public void onComplete(SpotXAd ad) {
        super.onComplete(ad);
    }

    @Override
    public void onSkip(SpotXAd ad) {
        super.onSkip(ad);
    }

    @Override
    public void onError(SpotXAd ad, Error error) {
        super.onError(ad, error);
    }

    @Override
    public void onGroupComplete() {
        super.onGroupComplete();
    }

    @Override
    public void onTimeUpdate(SpotXAd ad, int millis) {
        super.onTimeUpdate(ad, millis);
    }

    @Override
    public void onClick(SpotXAd ad) {
        super.onClick(ad);
    }
}
