/*
 * Stand-in for the Brightcove player SDK (not served): the player view. It keeps the added videos,
 * the media controller and the play state the app asks about, and plays nothing.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private BrightcoveMediaController mediaController;
    private boolean playing;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void add(Video video) {
        videos.add(video);
    }

    public void clear() {
        playing = false;
        videos.clear();
    }

    public void start() {
        // Only marks a state, true once a video was added; Brightcove's start begins playback.
        playing = !videos.isEmpty();
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    /**
     * Empty here; Brightcove's view seeks the video.
     */
    public void seekTo(int msec) {
    }

    public boolean isPlaying() {
        return playing;
    }
}
