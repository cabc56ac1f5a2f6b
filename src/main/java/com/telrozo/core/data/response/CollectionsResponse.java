/*
 * Collections feed response read with Moshi. Its three lists are plain public fields filled by
 * key, and getContent hands the payload to callers through the BaseResponse contract.
 */
package com.telrozo.core.data.response;

import com.squareup.moshi.Json;
import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.data.FeaturedItem;
import com.telrozo.core.data.MediaItem;

import java.util.List;

/**
 * "collections" feed response (Moshi). Its payload under "c" holds the collections, the media
 * they point to and the featured groups of the collections screen.
 */
public class CollectionsResponse extends BaseResponse<CollectionsResponse.CollectionsFeedContent> {
    /**
     * Carries only a Moshi annotation, so this response is read through Moshi; an absent "c"
     * leaves content null.
     */
    @Json(name = "c")
    public CollectionsFeedContent content;

    public CollectionsFeedContent getContent() {
        return content;
    }

    /**
     * Each list stays null when its key is missing and is empty when the feed sends an empty
     * array, so callers must handle both.
     */
    public static class CollectionsFeedContent {
        @Json(name = "collections")
        public List<CollectionItem> collectionList;

        @Json(name = "media")
        public List<MediaItem> mediaList;

        @Json(name = "featured")
        public List<FeaturedItem> featuredList;

        public List<CollectionItem> getCollectionList() {
            return collectionList;
        }

        public List<MediaItem> getMediaList() {
            return mediaList;
        }

        public List<FeaturedItem> getFeaturedList() {
            return featuredList;
        }
    }
}
