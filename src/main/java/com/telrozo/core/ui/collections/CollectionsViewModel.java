/*
 * Exposes the featured, collection and media lists as LiveData from the app database and combines
 * three per-list flags into one loaded LiveData. The fragment sets each flag from its list's
 * emptiness; after every flag change, notifyLoadedUpdate recomputes the combined value.
 * getFeaturedItems then links each featured group to its media and collection objects by id.
 */
package com.telrozo.core.ui.collections;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.data.FeaturedItem;
import com.telrozo.core.data.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionsViewModel extends ViewModel {

    public LiveData<List<CollectionItem>> collectionItems;
    public LiveData<List<MediaItem>> mediaItems;
    public LiveData<List<FeaturedItem>> featuredItems;

    /**
     * All three flags start false, so the combined state stays false until each setter has
     * reported a non-empty list.
     */
    public boolean isMediaLoaded;
    public boolean isCollectionsLoaded;
    public boolean isFeaturedLoaded;
    public final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>();

    public void setLoaded(boolean loaded) {
        // If update value same as current don't notify
        if (isLoaded.getValue() != null && isLoaded.getValue() == loaded) {
            return;
        }
        isLoaded.setValue(loaded);
    }

    public LiveData<Boolean> isLoaded() {
        return isLoaded;
    }

    /**
     * The three queries are created once per view model, so observers across view recreation share
     * the same LiveData.
     */
    public CollectionsViewModel() {
        featuredItems = SMApplicationCore.getInstance().getDatabase().getFeaturedDao().loadAllFeatured();
        collectionItems = SMApplicationCore.getInstance().getDatabase().getCollectionDao().loadAllCollections();
        mediaItems = SMApplicationCore.getInstance().getDatabase().getMediaDao().loadAllMedias();
    }

    /**
     * Needs all three flags; a single empty list makes the combined state false, for example media
     * true, collections true, featured false gives false.
     */
    public final void notifyLoadedUpdate() {
        if (isMediaLoaded && isCollectionsLoaded && isFeaturedLoaded) {
            setLoaded(true);
        } else {
            setLoaded(false);
        }
    }

    public void setMediaLoaded(boolean isMediaLoaded) {
        this.isMediaLoaded = isMediaLoaded;
        notifyLoadedUpdate();
    }

    public void setFeaturedLoaded(boolean isFeaturedLoaded) {
        this.isFeaturedLoaded = isFeaturedLoaded;
        notifyLoadedUpdate();
    }

    public void setCollectionsLoaded(boolean isCollectionsLoaded) {
        this.isCollectionsLoaded = isCollectionsLoaded;
        notifyLoadedUpdate();
    }

    public LiveData<List<FeaturedItem>> loadFeaturedItems() {
        return featuredItems;
    }

    public LiveData<List<MediaItem>> loadMediaItems() {
        return mediaItems;
    }

    public LiveData<List<CollectionItem>> loadCollectionItems() {
        return collectionItems;
    }

    /**
     * Mutates the FeaturedItem objects held in the featured LiveData in place and returns that
     * same list, with media and collection lists freshly rebuilt from the current values.
     */
    public List<FeaturedItem> getFeaturedItems() {
        if (featuredItems == null) {
            return null;
        }

        for (FeaturedItem item: featuredItems.getValue()) {
            // Generate items from id list
            item.setMediaItems(generateMediaItems(item.getMediaIdList()));
            item.setCollectionItems(generateCollectionItems(item.getCollectionIdList()));
        }
        return featuredItems.getValue();
    }

    /**
     * Keeps the order of idList, skips ids with no match, takes only the first item with a given
     * id, and repeats an item for each repeated id. For example, ids [b, a, x] against collections
     * [a, b] give [b, a]. The scan is nested, so the cost grows with ids times items.
     */
    public final List<CollectionItem> generateCollectionItems(List<String> idList) {
        if (idList == null || collectionItems == null) {
            return null;
        }

        List<CollectionItem> result = new ArrayList<>();
        for (String id: idList) {
            for (CollectionItem item: collectionItems.getValue()) {
                if (item.getId().equals(id)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    public final List<MediaItem> generateMediaItems(List<String> idList) {
        if (idList == null || mediaItems == null) {
            return null;
        }

        List<MediaItem> result = new ArrayList<>();
        for (String id: idList) {
            for (MediaItem item: mediaItems.getValue()) {
                if (item.getId().equals(id)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

}
