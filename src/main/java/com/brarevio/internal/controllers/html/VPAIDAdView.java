/*
 * Hosts a VPAID ad in a single WebView and hands playback to a VPAIDAdController built with this
 * view as its HTMLAdController.View. Player calls are forwarded only while the controller exists.
 * After dispose() they do nothing, and getWebView() returns null.
 */
package com.brarevio.internal.controllers.html;

import android.content.Context;
import android.webkit.WebView;

import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;
import com.brarevio.v3.view.SpotXAdView;

public class VPAIDAdView extends SpotXAdView implements HTMLAdController.View {

    public WebView _webview;
    public VPAIDAdController _controller;

    public static final String TAG = VPAIDAdView.class.getSimpleName();

    public VPAIDAdView(Context context, SpotXAd ad, SpotXAdGroup group) {
        super(context, ad, group);
        // The WebView must exist before the controller is built, because the controller's
        // superclass configures it through getWebView() during construction.
        _webview = new WebView(context);
        setContentView(_webview);

        // Build the VPAID controller
        _controller = new VPAIDAdController(ad, group, this);
    }

    /**
     * Player Control
     */
    @Override
    public void load() {
        if (_controller != null)
            _controller.load();
    }

    @Override
    public void play() {
        if (_controller != null)
            _controller.play();
    }

    @Override
    public void pause() {
        if (_controller != null)
            _controller.pause();
    }

    @Override
    public void skip() {
        if (_controller != null)
            _controller.skip();
    }

    /**
     * VPAID View Management
     */
    @Override
    public void dispose() {
        removeAllViews();

        // Destroy the web view if it exists
        if (_webview != null) {
            // A blank page replaces the ad page before the WebView is destroyed.
            _webview.loadUrl("about:blank");
            _webview.destroy();
            _webview = null;
        }

        // Kill the controller
        _controller = null;
    }

    /**
     * HTMLAdController.View
     */
    @Override
    public WebView getWebView() {
        return _webview;
    }

    /**
     * AdController.View
     */
    @Override
    public void setCloseButtonVisible(boolean visibility) {
        showCloseButton(visibility);
    }

    /**
     * The controller reads this on AdLoaded to decide whether to start playing at once.
     */
    @Override
    public boolean isVisible() {
        return super.isVisible();
    }
}
