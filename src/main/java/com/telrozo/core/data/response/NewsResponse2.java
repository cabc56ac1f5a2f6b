/*
 * Models a news feed reply whose "c" payload pairs a list of NewsSection objects with a wrapper of
 * six NewsItem lists, alongside the common BaseResponse fields. LoganSquare mappers read and write
 * these public fields and setters. NewsFeedContent exposes the wrapped lists directly through
 * null-guarded getters. setupTabType stamps one tab type onto the sections and four of the item
 * lists.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;

import java.util.List;

@JsonObject
public class NewsResponse2 extends BaseResponse<NewsResponse2.NewsFeedContent> {
    @JsonField(name = "c")
    public NewsFeedContent content;

    public NewsFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class NewsFeedContent {
        /**
         * Holds the six NewsItem lists from the "items" object. It is null when that key is absent
         * or not an object, which the getters below allow for.
         */
        @JsonField(name = "items")
        public CollectionsWrapper collections;

        /**
         * Read from the "sections" array of the "c" object, and null when the key is absent or its
         * value is not an array.
         */
        @JsonField(name = "sections")
        public List<NewsSection> sectionList;


        public CollectionsWrapper getCollections() {
            return collections;
        }

        public void setCollections(CollectionsWrapper collections) {
            this.collections = collections;
        }

        /**
         * The six list getters delegate to the wrapper and return null when the wrapper is null,
         * so callers only need to null-check the list.
         */
        public List<NewsItem> getNewsItemList() {
            return collections != null ? collections.getNewsItemList() : null;
        }

        public List<NewsItem> getVideoItemList() {
            return collections != null ? collections.getVideoItemList() : null;
        }

        public List<NewsItem> getAdNativeList() {
            return collections != null ? collections.getAdNativeList() : null;
        }

        public List<NewsItem> getAdBannerList() {
            return collections != null ? collections.getAdBannerList() : null;
        }

        public List<NewsItem> getAdMixedList() {
            return collections != null ? collections.getAdMixedList() : null;
        }

        public List<NewsItem> getPollList() {
            return collections != null ? collections.getPollList() : null;
        }

        public List<NewsSection> getSectionList() {
            return sectionList;
        }

        public void setSectionList(List<NewsSection> sectionList) {
            this.sectionList = sectionList;
        }

        /**
         * Sets the given tab type on every section and on every item in the ad-native, ad-mixed,
         * ad-banner and poll lists; the news and video lists are not touched. Null lists are
         * skipped, but each element is dereferenced, so the lists are expected to hold no null
         * entries.
         */
        public void setupTabType(int tabType) {
            if (getSectionList() != null) {
                for (NewsSection section : getSectionList()) {
                    section.setTabType(tabType);
                }
            }
            if (getAdNativeList() != null) {
                for (NewsItem news : getAdNativeList()) {
                    news.setTabType(tabType);
                }
            }
            if (getAdMixedList() != null) {
                for (NewsItem news : getAdMixedList()) {
                    news.setTabType(tabType);
                }
            }
            if (getAdBannerList() != null) {
                for (NewsItem news : getAdBannerList()) {
                    news.setTabType(tabType);
                }
            }
            if (getPollList() != null) {
                for (NewsItem news : getPollList()) {
                    news.setTabType(tabType);
                }
            }
        }
    }

    /**
     * Wrappers class to wrap all the collections coming from the server
     */
    @JsonObject
    public static class CollectionsWrapper {
        /**
         * Each list is null until a mapper or setter assigns it. The CollectionsWrapper mapper
         * stores null for a key whose value is not an array.
         */
        @JsonField(name = "news")
        public List<NewsItem> newsItemList;


        @JsonField(name = "videos")
        public List<NewsItem> videoItemList;

        @JsonField(name = "ad-native")
        public List<NewsItem> adNativeList;

        @JsonField(name = "ad-mixed")
        public List<NewsItem> adMixedList;

        @JsonField(name = "ad-banner")
        public List<NewsItem> adBannerList;

        @JsonField(name = "polls")
        public List<NewsItem> pollList;


        public List<NewsItem> getNewsItemList() {
            return newsItemList;
        }

        public void setNewsItemList(List<NewsItem> newsItemList) {
            this.newsItemList = newsItemList;
        }

        public List<NewsItem> getVideoItemList() {
            return videoItemList;
        }

        public void setVideoItemList(List<NewsItem> videoItemList) {
            this.videoItemList = videoItemList;
        }

        public List<NewsItem> getAdNativeList() {
            return adNativeList;
        }

        public void setAdNativeList(List<NewsItem> adNativeList) {
            this.adNativeList = adNativeList;
        }

        public List<NewsItem> getAdMixedList() {
            return adMixedList;
        }

        public void setAdMixedList(List<NewsItem> adMixedList) {
            this.adMixedList = adMixedList;
        }

        public List<NewsItem> getAdBannerList() {
            return adBannerList;
        }

        public void setAdBannerList(List<NewsItem> adBannerList) {
            this.adBannerList = adBannerList;
        }

        public List<NewsItem> getPollList() {
            return pollList;
        }

        public void setPollList(List<NewsItem> pollList) {
            this.pollList = pollList;
        }
    }
}
