/*
 * The page code travels as the int extra "about_page". onCreate maps it to a title string and a
 * URL string resource, sets the action bar title and loads that URL into the web view. Up finishes
 * the screen.
 */
package com.telrozo.core.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrozo.core.ui.BaseActivity;

import nba.live.R;

/**
 * Shows the about page, the privacy policy or the terms in a web view. Started plainly it shows
 * the about page; startPolicy and startTerms pick the other two.
 */
public class SettingsAboutUsActivity extends BaseActivity {

    /**
     * Codes for the "about_page" extra; any value other than PAGE_POLICY or PAGE_TERMS shows the
     * about page.
     */
    public static final int PAGE_ABOUT = 0;
    public static final int PAGE_POLICY = 1;
    public static final int PAGE_TERMS = 2;

    public WebView webView;

    public static void startPolicy(Context ctx) {
        start(ctx, PAGE_POLICY);
    }

    public static void startTerms(Context ctx) {
        start(ctx, PAGE_TERMS);
    }

    public static void start(Context ctx, int page) {
        Intent intent = new Intent(ctx, SettingsAboutUsActivity.class);
        intent.putExtra("about_page", page);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about_us);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int titleRes;
        int urlRes;
        // getIntExtra falls back to PAGE_ABOUT when the extra is absent, as happens when the
        // activity is started without start().
        switch (getIntent().getIntExtra("about_page", PAGE_ABOUT)) {
            case PAGE_POLICY:
                titleRes = R.string.privacy_policy;
                urlRes = R.string.privacy_policy_url;
                break;
            case PAGE_TERMS:
                titleRes = R.string.terms;
                urlRes = R.string.terms_url;
                break;
            default:
                titleRes = R.string.settings_about;
                urlRes = R.string.about_us_url;
                break;
        }
        getSupportActionBar().setTitle(titleRes);

        webView = findViewById(R.id.web_view);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is read from string resources, so it can differ per locale or configuration
        // like any other resource.
        webView.loadUrl(getString(urlRes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
