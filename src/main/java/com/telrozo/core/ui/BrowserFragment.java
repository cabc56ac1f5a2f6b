/*
 * Builds its view in code: a web view with a centred spinner over it. onActivityCreated reads the
 * arguments, configures the web view, and then either restores the saved history or loads the
 * tab's URL. The WebViewClient keeps page loads in place or hands them to other apps, and hides
 * the spinner when a page finishes. The lifecycle callbacks pass pause and resume to the web view,
 * save its state and destroy it along with the view.
 */
package com.telrozo.core.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.util.Utils;

import timber.log.Timber;

/**
 * Shows a remote tab of the drawer footer in a web view. Arguments: "remote_item_url", the page,
 * whose #ADVERTISING_ID# and #TEAM_ID# placeholders are filled in, and "inside_webview", whether
 * links tapped in the page open in the web view too (otherwise they go to another app).
 */
public class BrowserFragment extends BaseFragmentV4 implements SideMenuFragment {
    public WebView webView;
    public ProgressBar progressBar;
    public boolean insideWebView = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner is added after the web view, so it is drawn on top until the first page
        // finishes.
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to true when the argument is missing, which matches the field's initial value.
        insideWebView = getArguments().getBoolean("inside_webview", true);
        setupActionBarMode();
        setupWebView();

        // A recreated fragment returns to the page and history it had; a new one loads the tab.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            // The placeholders are filled with the current my-team id only on a fresh load, so a
            // restored page keeps the values it was first loaded with.
            String url = Utils.replaceUrlParams(getArguments().getString("remote_item_url"), SMApplicationCore.getMyTeamId());
            Timber.d("Browser loads %s", url);
            webView.loadUrl(url);
        }
    }

    public final void setupWebView() {
        // JavaScript and DOM storage are switched on so the remote pages can run their scripts and
        // keep local storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web pages stay here when the tab allows it; other schemes (tel:, mailto:,
                // market:) always go to the app that takes them.
                if (insideWebView && URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Timber.e(e, "No app opens %s", url);
                    // When no app takes the URL, returning false hands it back to the web view to
                    // load.
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The field is cleared in onDestroyView, so a late callback finds null. The
                // spinner is hidden on every finished page and never shown again, so later loads
                // run without it.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps the title HomeActivity set for this tab (the drawer shows the app name while open)
     * and hides the tab strip.
     */
    @Override
    public void setupActionBarMode() {
        // The casts require a HomeActivity host with a support action bar. Any other host throws
        // ClassCastException, and a missing bar throws NullPointerException.
        ActionBar ab = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        // Resets any list or tab navigation mode that a previous fragment set on the shared action
        // bar.
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        HomeActivity home = (HomeActivity) getLifecycleActivity();
        ab.setTitle(home.mTitle);
        home.setupTabLayout(null, false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passed on so the web view resumes the work its onPause suspended.
        webView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, the reverse of the order in onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState can run after onDestroyView, when webView is already null.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the reference is dropped, so its resources are
        // released. Clearing the fields keeps a fragment that outlives its view from holding on to
        // the old views.
        webView.destroy();
        webView = null;
        progressBar = null;
        super.onDestroyView();
    }
}
