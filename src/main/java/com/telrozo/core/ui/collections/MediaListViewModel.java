/*
 * Wraps the database query for media items of one type.
 */
package com.telrozo.core.ui.collections;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.MediaItem;

import java.util.List;

public class MediaListViewModel extends ViewModel {

    public LiveData<List<MediaItem>> mediaItems;

    public LiveData<List<MediaItem>> loadMediaItemsByType(String type) {
        // The query is created only once, so the type passed on the first call fixes the result;
        // later calls with another type return the same LiveData.
        if (mediaItems == null) {
            mediaItems = SMApplicationCore.getInstance().getDatabase().getMediaDao().loadMediaByType(type);
        }
        return mediaItems;
    }
}
