/*
 * Takes the media item from the intent and leaves at once when it has no video URL; otherwise it
 * stretches the window and hands the URL to a VideoView. The progress view is shown when loading
 * starts and hidden by the prepared callback, which also starts playback. Completion and errors
 * both close the activity, and onPause pauses playback.
 */
package com.telrozo.core.ui.news;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.BaseNoActionBarActivity;

import nba.live.R;

import timber.log.Timber;

/**
 * Plays the video of a tweet's media (extra "news_media") full screen, with the platform's media
 * controls. It closes when the video ends or can't be played.
 */
public class NewsTwitterVideoDialogActivity extends BaseNoActionBarActivity {

    /**
     * Stays null when onCreate finished early, which onPause checks for.
     */
    public VideoView videoView;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which makes later window feature requests throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news_twitter_video_dialog);

        NewsItem.Media media = getIntent().getParcelableExtra("news_media");
        // Finishing here happens before any view is looked up, so videoView and progressView are
        // never set.
        if (media == null || TextUtils.isEmpty(media.getVideoUrl())) {
            finish();
            return;
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        videoView = findViewById(R.id.video_view);
        progressView = findViewById(R.id.loading);

        MediaController mediaController = new MediaController(this);
        // The controls are positioned against the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(mp -> {
            progressView.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> finish());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the completion listener is not called as well.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Timber.e("@@ twitter video error " + what + "/" + extra + " for " + media.getVideoUrl());
            finish();
            return true;
        });
        // Shown before setVideoURI because preparation starts there, and only the prepared
        // listener hides it again.
        progressView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(media.getVideoUrl()));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.pause();
    }
}
