/*
 * Carries a timeline string, a progress value, a current action code and a current URL, all set
 * together by the constructor and read through getters; the fields are public, so callers can also
 * overwrite them directly.
 */
package com.telrozo.core.event;

public class AudioProgressEvent {

    public String timeline;
    public int progress;
    public int currentAction;
    public String currentUrl;

    public AudioProgressEvent(String timeline, int progress, int currentAction, String currentUrl) {
        this.timeline = timeline;
        this.progress = progress;
        this.currentAction = currentAction;
        this.currentUrl = currentUrl;
    }

    public String getTimeline() {
        return timeline;
    }

    public int getProgress() {
        return progress;
    }

    public int getCurrentAction() {
        return currentAction;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
