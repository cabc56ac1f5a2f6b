/*
 * Shows the URL from the intent extra "in_app_browser_url" in a full-window WebView with
 * JavaScript on and database and DOM storage off. Back steps through the page history first. When
 * there is nothing to go back to, the activity closes, the WebView is wiped and pointed at
 * about:blank, and a second client destroys it once that blank page finishes. Pause and resume
 * forward to the WebView and to its process-wide timers.
 */
package com.brarevio.v3.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppBrowserActivity extends Activity {

    public WebView _webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _webView = new WebView(this);
        // Links followed inside the page stay in this WebView rather than going to another app.
        _webView.setWebViewClient(new InAppWVClient());
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setDatabaseEnabled(false);
        _webView.getSettings().setDomStorageEnabled(false);
        _webView.loadUrl(getIntent().getStringExtra("in_app_browser_url"));

        setContentView(_webView);
    }

    @Override
    public void onBackPressed() {
        if (_webView == null) {
            super.onBackPressed();
            return;
        }
        if(_webView.canGoBack()) {
            _webView.goBack();
        }else {
            super.onBackPressed();
            // Clearing, swapping in DestroyWVClient, then loading about:blank defers destroy until
            // the blank load finishes; _webView is null afterwards, which the null checks in
            // onPause and onResume allow for.
            _webView.clearHistory();
            _webView.clearCache(true);
            _webView.setWebViewClient(new DestroyWVClient());
            _webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(_webView != null) {
            _webView.onPause();
            // pauseTimers affects every WebView in the process, so it must stay paired with
            // resumeTimers in onResume; a finishing screen has no onResume to come.
            if (!isFinishing())
                _webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(_webView != null) {
            _webView.onResume();
            _webView.resumeTimers();
        }
    }


    public class InAppWVClient extends WebViewClient {
        private InAppWVClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

    public class DestroyWVClient extends WebViewClient {
        private DestroyWVClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check makes any later onPageFinished after the destroy do nothing.
            if(_webView != null){
                _webView.destroy();
                _webView = null;
            }
        }
    }
}
