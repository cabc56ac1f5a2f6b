/*
 * Configures the shared news view model for the video tab and adds no behaviour of its own.
 */
package com.telrozo.core.ui.video;

import com.telrozo.core.ui.news.BaseNewsViewModel;

/**
 * Items and sections of the video tab (tab type 4), filled by VideoSyncService.
 */
public class VideoViewModel extends BaseNewsViewModel {

    /**
     * The video tab uses tab type 4 and starts out not loaded.
     */
    public VideoViewModel() {
        super();
        tabType = 4;
        isLoaded.setValue(false);
    }

}
