/*
 * Maps the settings feed's JSON onto a tree of plain objects through LoganSquare annotations, with
 * SettingsResponse as the root and SettingsFeedContent, read from key "c", holding every section.
 * Each nested class binds one JSON object, and several also implement Parcelable so they can
 * travel in Android parcels; for those, writeToParcel and the Parcel constructor must handle
 * fields in the same order. A few methods derive values instead of returning fields: version
 * bounds from strings, a dispersion range test, locale-based image lookup through
 * SMApplicationCore, a filter of suggested push channels, and re-serialization to JSON.
 */
package com.telrozo.core.data.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import timber.log.Timber;

/**
 * Root of the parsed settings response; the BaseResponse type parameter is SettingsFeedContent,
 * which the content field holds.
 */
@JsonObject
public class SettingsResponse extends BaseResponse<SettingsResponse.SettingsFeedContent> {

    /**
     * Filled from the JSON key "c"; it stays null when the feed omits that key, so callers of
     * getContent must handle null.
     */
    @JsonField(name = "c")
    public SettingsFeedContent content;

    public SettingsFeedContent getContent() {
        return content;
    }

    /**
     * Region rules attached to banners and remote tabs; it is Parcelable, so it can be nested
     * inside a parcelled Banner.
     */
    @JsonObject
    public static class Restrictions implements Parcelable {

        /**
         * Read from the JSON key of the same name; a primitive boolean, so an absent key leaves it
         * false.
         */
        @JsonField(name = "displayIfRegionUnknown")
        public boolean displayIfRegionUnknown;

        /**
         * Region strings as sent by the feed; the list may be null when the key is absent.
         */
        @JsonField(name = "regions")
        public List<String> regions;

        @JsonField(name = "type")
        public String type;

        public boolean isDisplayIfRegionUnknown() {
            return displayIfRegionUnknown;
        }

        public void setDisplayIfRegionUnknown(boolean displayIfRegionUnknown) {
            this.displayIfRegionUnknown = displayIfRegionUnknown;
        }

        public List<String> getRegions() {
            return regions;
        }

        public void setRegions(List<String> regions) {
            this.regions = regions;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Zero means the parcel carries no file descriptors; the same holds for every
         * describeContents here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean travels as one byte, 1 or 0; the Parcel constructor treats any nonzero
            // byte as true.
            dest.writeByte(this.displayIfRegionUnknown ? (byte) 1 : (byte) 0);
            // writeStringList accepts a null list, and createStringArrayList then gives back null,
            // so a missing region list stays missing after a round trip.
            dest.writeStringList(this.regions);
            dest.writeString(this.type);
        }

        /**
         * The Parcel constructor removes Java's implicit default constructor, so this explicit one
         * keeps no-argument creation available for JSON parsing and for other code.
         */
        public Restrictions() {
        }

        /**
         * Reads the flag byte, the region list and the type in the order writeToParcel wrote them;
         * changing either side alone shifts every later field.
         */
        public Restrictions(Parcel in) {
            this.displayIfRegionUnknown = in.readByte() != 0;
            this.regions = in.createStringArrayList();
            this.type = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
         */
        public static final Creator<Restrictions> CREATOR = new Creator<Restrictions>() {
            @Override
            public Restrictions createFromParcel(Parcel source) {
                return new Restrictions(source);
            }

            @Override
            public Restrictions[] newArray(int size) {
                return new Restrictions[size];
            }
        };
    }

    /**
     * One screen of a prompt: texts, an image and two buttons, the next button optionally carrying
     * a URL.
     */
    @JsonObject
    public static class PromptPage implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "subtitle")
        public String subtitle;

        @JsonField(name = "image")
        public String image;

        @JsonField(name = "backButtonTitle")
        public String backButtonTitle;

        @JsonField(name = "nextButtonTitle")
        public String nextButtonTitle;

        /**
         * The JSON key spells URL in capitals while the field uses Url; the annotation name is
         * what parsing matches.
         */
        @JsonField(name = "nextButtonURL")
        public String nextButtonUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNextButtonUrl() {
            return nextButtonUrl;
        }

        public void setNextButtonUrl(String nextButtonUrl) {
            this.nextButtonUrl = nextButtonUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBackButtonTitle() {
            return backButtonTitle;
        }

        public void setBackButtonTitle(String backButtonTitle) {
            this.backButtonTitle = backButtonTitle;
        }

        public String getNextButtonTitle() {
            return nextButtonTitle;
        }

        public void setNextButtonTitle(String nextButtonTitle) {
            this.nextButtonTitle = nextButtonTitle;
        }

        public PromptPage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings are written in a fixed order that the Parcel constructor below reads back
         * one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.image);
            dest.writeString(this.backButtonTitle);
            dest.writeString(this.nextButtonTitle);
            dest.writeString(this.nextButtonUrl);
        }

        /**
         * Must read the strings in exactly the order writeToParcel wrote them, title first and
         * nextButtonUrl last.
         */
        public PromptPage(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.image = in.readString();
            this.backButtonTitle = in.readString();
            this.nextButtonTitle = in.readString();
            this.nextButtonUrl = in.readString();
        }

        public static final Creator<PromptPage> CREATOR = new Creator<PromptPage>() {
            @Override
            public PromptPage createFromParcel(Parcel source) {
                return new PromptPage(source);
            }

            @Override
            public PromptPage[] newArray(int size) {
                return new PromptPage[size];
            }
        };
    }

    /**
     * A prompt entry with its pages, a type, a version window given as strings and a
     * later-threshold count.
     */
    @JsonObject
    public static class Prompt implements Parcelable {
        /**
         * The JSON key is "promptID"; a primitive int, so an absent key leaves it 0.
         */
        @JsonField(name = "promptID")
        public int id;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "description")
        public String description;
        /**
         * Kept as the raw string from the feed; getMinimumVersionCode turns it into a number.
         */
        @JsonField(name = "minimumVersion")
        public String minimumVersion;
        @JsonField(name = "maybeLaterThreshold")
        public int maybeLaterThreshold;
        /**
         * Also raw text; getMaximumVersionCode parses it, using Integer.MAX_VALUE when it is
         * absent.
         */
        @JsonField(name = "maximumVersion")
        public String maximumVersion;
        @JsonField(name = "pages")
        public List<PromptPage> pages;

        /**
         * Carries no JsonField annotation, so parsing never fills it and serialization never
         * writes it; it only ever holds a value set in code.
         */
        public boolean isPending;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMinimumVersion() {
            return minimumVersion;
        }

        /**
         * Parses minimumVersion as a decimal int; null or text that does not parse gives 0, so for
         * example "42" yields 42 while "1.2" or " 42" yields 0.
         */
        public int getMinimumVersionCode() {
            if (minimumVersion == null) {
                return 0;
            }

            try {
                // Integer.parseInt accepts only an optional sign and digits, so dotted version
                // names fall to the catch branch.
                return Integer.parseInt(minimumVersion);
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        /**
         * Mirrors getMinimumVersionCode with the opposite fallback: null or unparsable text gives
         * Integer.MAX_VALUE, so "57" yields 57 and "abc" yields Integer.MAX_VALUE.
         */
        public int getMaximumVersionCode() {
            if (maximumVersion == null) {
                return Integer.MAX_VALUE;
            }

            try {
                return Integer.parseInt(maximumVersion);
            } catch (Exception ex) {
                return Integer.MAX_VALUE;
            }
        }

        public void setMinimumVersion(String minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public int getMaybeLaterThreshold() {
            return maybeLaterThreshold;
        }

        public void setMaybeLaterThreshold(int maybeLaterThreshold) {
            this.maybeLaterThreshold = maybeLaterThreshold;
        }

        public String getMaximumVersion() {
            return maximumVersion;
        }

        public void setMaximumVersion(String maximumVersion) {
            this.maximumVersion = maximumVersion;
        }

        public List<PromptPage> getPages() {
            return pages;
        }

        public void setPages(List<PromptPage> pages) {
            this.pages = pages;
        }

        public boolean isPending() {
            return isPending;
        }

        public void setPending(boolean pending) {
            isPending = pending;
        }

        public Prompt() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only id, type, minimumVersion, maybeLaterThreshold, pages, description and
            // maximumVersion go into the parcel. On a parcelled copy, isPending is false.
            dest.writeInt(this.id);
            dest.writeString(this.type);
            dest.writeString(this.minimumVersion);
            dest.writeInt(this.maybeLaterThreshold);
            // writeTypedList writes each page through PromptPage.writeToParcel; the constructor
            // reads it back with PromptPage.CREATOR, and a null list comes back as null.
            dest.writeTypedList(this.pages);
            dest.writeString(this.description);
            dest.writeString(this.maximumVersion);
        }

        /**
         * Reads id, type, minimumVersion, threshold, pages, description and maximumVersion in the
         * order written; isPending keeps its default.
         */
        public Prompt(Parcel in) {
            this.id = in.readInt();
            this.type = in.readString();
            this.minimumVersion = in.readString();
            this.maybeLaterThreshold = in.readInt();
            this.pages = in.createTypedArrayList(PromptPage.CREATOR);
            this.description = in.readString();
            this.maximumVersion = in.readString();
        }

        public static final Creator<Prompt> CREATOR = new Creator<Prompt>() {
            @Override
            public Prompt createFromParcel(Parcel source) {
                return new Prompt(source);
            }

            @Override
            public Prompt[] newArray(int size) {
                return new Prompt[size];
            }
        };

        /**
         * Compares ignoring case, so "Forced" and "FORCED" both match; with the literal first, a
         * null type returns false instead of throwing.
         */
        public boolean isForcedType() {
            return "forced".equalsIgnoreCase(getType());
        }
    }

    /**
     * Holds the prompt list found under the JSON key "android" inside the feed's "prompts" object.
     */
    @JsonObject
    public static class PromptWrapper implements Parcelable {

        @JsonField(name = "android")
        public List<Prompt> prompts;

        public List<Prompt> getPrompts() {
            return prompts;
        }

        public void setPrompts(List<Prompt> prompts) {
            this.prompts = prompts;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The list is written typed, with each Prompt parcelled through its own writeToParcel,
            // and the Parcel constructor reads it back with Prompt.CREATOR.
            dest.writeTypedList(this.prompts);
        }

        public PromptWrapper() {
        }

        public PromptWrapper(Parcel in) {
            this.prompts = in.createTypedArrayList(Prompt.CREATOR);
        }

        public static final Creator<PromptWrapper> CREATOR = new Creator<PromptWrapper>() {
            @Override
            public PromptWrapper createFromParcel(Parcel source) {
                return new PromptWrapper(source);
            }

            @Override
            public PromptWrapper[] newArray(int size) {
                return new PromptWrapper[size];
            }
        };
    }

    /**
     * Ad settings attached to a banner, all kept as strings from the feed and parcelled as eleven
     * strings in a fixed order.
     */
    @JsonObject
    public static class AdsParams implements Parcelable {

        /**
         * The JSON keys for this and several fields below use ID or URL in capitals, as given in
         * each annotation.
         */
        @JsonField(name = "adUnitID")
        public String adUnitId;

        @JsonField(name = "target")
        public String target;

        @JsonField(name = "placement")
        public String placement;

        @JsonField(name = "placementID")
        public String placementId;

        @JsonField(name = "space")
        public String space;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "channelID")
        public String channelId;

        @JsonField(name = "logoURL")
        public String logoURL;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "clickURL")
        public String clickURL;

        @JsonField(name = "analyticsIdentifier")
        public String analyticsIdentifier;

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getPlacement() {
            return placement;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getLogoURL() {
            return logoURL;
        }

        public void setLogoURL(String logoURL) {
            this.logoURL = logoURL;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getClickURL() {
            return clickURL;
        }

        public void setClickURL(String clickURL) {
            this.clickURL = clickURL;
        }

        public String getAnalyticsIdentifier() {
            return analyticsIdentifier;
        }

        public void setAnalyticsIdentifier(String analyticsIdentifier) {
            this.analyticsIdentifier = analyticsIdentifier;
        }

        public AdsParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order runs adUnitId through analyticsIdentifier; the Parcel constructor reads
            // the same eleven strings in the same order.
            dest.writeString(this.adUnitId);
            dest.writeString(this.target);
            dest.writeString(this.placement);
            dest.writeString(this.placementId);
            dest.writeString(this.space);
            dest.writeString(this.url);
            dest.writeString(this.channelId);
            dest.writeString(this.logoURL);
            dest.writeString(this.color);
            dest.writeString(this.clickURL);
            dest.writeString(this.analyticsIdentifier);
        }

        /**
         * Any field added here must also be added at the matching position in writeToParcel, or
         * every later string lands in the wrong field.
         */
        public AdsParams(Parcel in) {
            this.adUnitId = in.readString();
            this.target = in.readString();
            this.placement = in.readString();
            this.placementId = in.readString();
            this.space = in.readString();
            this.url = in.readString();
            this.channelId = in.readString();
            this.logoURL = in.readString();
            this.color = in.readString();
            this.clickURL = in.readString();
            this.analyticsIdentifier = in.readString();
        }

        public static final Creator<AdsParams> CREATOR = new Creator<AdsParams>() {
            @Override
            public AdsParams createFromParcel(Parcel in) {
                return new AdsParams(in);
            }

            @Override
            public AdsParams[] newArray(int size) {
                return new AdsParams[size];
            }
        };
    }

    /**
     * One ad slot description: where and how it shows, its ad parameters, region restrictions and
     * an optional dispersion range that isDispersionInRange tests.
     */
    @JsonObject
    public static class Banner implements Parcelable {

        @JsonField(name = "device")
        public String device;

        @JsonField(name = "viewIdentifier")
        public String viewIdentifier;

        @JsonField(name = "service")
        public String service;

        @JsonField(name = "size")
        public String size;

        /**
         * Every new instance starts as "Premium"; JSON parsing replaces it only when the feed has
         * a type key, and the Parcel constructor always overwrites it with the parcelled value.
         */
        @JsonField(name = "type")
        public String type = "Premium";

        @JsonField(name = "adParameters")
        public AdsParams adsParams;

        @JsonField(name = "restrictions")
        public Restrictions restrictions;

        /**
         * Filled from the JSON key "promptPremiseCounter" and parcelled last, after
         * dispersionRange.
         */
        @JsonField(name = "promptPremiseCounter")
        public int promptCounter;

        /**
         * Expected as two integers joined by a hyphen, such as "10-20"; isDispersionInRange parses
         * it on each call.
         */
        @JsonField(name = "dispersion")
        public String dispersionRange;

        @JsonField(name = "style")
        public String style;

        public Banner() {
        }

        /**
         * Reads device, viewIdentifier, service, size, type, adsParams, restrictions,
         * dispersionRange and promptCounter, matching the order in writeToParcel.
         */
        public Banner(Parcel in) {
            this.device = in.readString();
            this.viewIdentifier = in.readString();
            this.service = in.readString();
            this.size = in.readString();
            this.type = in.readString();
            // readParcelable needs a class loader that can find AdsParams; a null written by
            // writeParcelable comes back as null.
            this.adsParams = in.readParcelable(AdsParams.class.getClassLoader());
            this.restrictions = in.readParcelable(Restrictions.class.getClassLoader());
            this.dispersionRange = in.readString();
            this.promptCounter = in.readInt();
        }

        /**
         * Check whether the inputted dispersion value falls in our range or not.
         */
        public boolean isDispersionInRange(int dispersion) {
            if (TextUtils.isEmpty(dispersionRange)) {
                return true; // No range set so it should appear.
            }

            try {
                // StringTokenizer skips empty tokens and only the first two are used, so "10-20"
                // gives from 10 and to 20, "10--20" gives the same, and "10-20-30" ignores the 30.
                final StringTokenizer tokenizer = new StringTokenizer(dispersionRange, "-");
                final int from = Integer.parseInt(tokenizer.nextToken());
                final int to = Integer.parseInt(tokenizer.nextToken());
                // Both bounds are inclusive: with "10-20", a value of 10 or 20 returns true, 15
                // returns true and 21 returns false.
                return dispersion >= from && dispersion <= to;
            } catch (Exception e) {
                // A single token such as "10" makes the second nextToken throw, and non-numeric
                // text makes parseInt throw; either way the error is logged and the method falls
                // through to return true.
                Timber.e(e);
            }

            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.device);
            dest.writeString(this.viewIdentifier);
            dest.writeString(this.service);
            dest.writeString(this.size);
            dest.writeString(this.type);
            // writeParcelable writes the concrete class with the object's own fields, and it
            // accepts null, which readParcelable in the constructor turns back into null.
            dest.writeParcelable(this.adsParams, flags);
            dest.writeParcelable(this.restrictions, flags);
            dest.writeString(this.dispersionRange);
            dest.writeInt(this.promptCounter);
        }

        public static final Creator<Banner> CREATOR = new Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel source) {
                return new Banner(source);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };

        public AdsParams getAdsParams() {
            return adsParams;
        }

        public void setAdsParams(AdsParams adsParams) {
            this.adsParams = adsParams;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getViewIdentifier() {
            return viewIdentifier;
        }

        public void setViewIdentifier(String viewIdentifier) {
            this.viewIdentifier = viewIdentifier;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Restrictions getRestrictions() {
            return restrictions;
        }

        public void setRestrictions(Restrictions restrictions) {
            this.restrictions = restrictions;
        }

        public String getDispersionRange() {
            return dispersionRange;
        }

        public void setDispersionRange(String dispersionRange) {
            this.dispersionRange = dispersionRange;
        }

        public int getPromptCounter() {
            return promptCounter;
        }

        public void setPromptCounter(int promptCounter) {
            this.promptCounter = promptCounter;
        }
    }

    /**
     * Android ad configuration grouped by kind: banner, mixed, video and interstitial lists of
     * Banner, plus the visual stats block; any list is null when its key is missing.
     */
    @JsonObject
    public static class AdsWrapper {

        @JsonField(name = "banners")
        public List<Banner> bannerList;

        @JsonField(name = "visualStats")
        public VisualStats visualStats;

        @JsonField(name = "mixed")
        public List<Banner> mixedList;

        @JsonField(name = "video")
        public List<Banner> videoAdsList;

        @JsonField(name = "interstitial")
        public List<Banner> interstitialList;

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public VisualStats getVisualStats() {
            return visualStats;
        }

        public void setVisualStats(VisualStats visualStats) {
            this.visualStats = visualStats;
        }

        public List<Banner> getMixedList() {
            return mixedList;
        }

        public void setMixedList(List<Banner> mixedList) {
            this.mixedList = mixedList;
        }

        public List<Banner> getVideoAdsList() {
            return videoAdsList;
        }

        public void setVideoAdsList(List<Banner> videoAdsList) {
            this.videoAdsList = videoAdsList;
        }

        public List<Banner> getInterstitialList() {
            return interstitialList;
        }

        public void setInterstitialList(List<Banner> interstitialList) {
            this.interstitialList = interstitialList;
        }
    }

    /**
     * A favouriting option read from the feed; "isPrimary" maps to primary, and teams holds
     * integer team ids.
     */
    @JsonObject
    public static class Favouriting {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "isPrimary")
        public boolean primary;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "teams")
        public ArrayList<Integer> teams;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isPrimary() {
            return primary;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<Integer> getTeams() {
            return teams;
        }

        public void setTeams(ArrayList<Integer> teams) {
            this.teams = teams;
        }
    }

    /**
     * Wraps the Android ad block found under the key "android"; the two shortcuts below hide the
     * wrapper but return null whenever it is missing.
     */
    @JsonObject
    public static class Advertising {

        @JsonField(name = "android")
        public AdsWrapper wrapper;

        public AdsWrapper getWrapper() {
            return wrapper;
        }

        public void setWrapper(AdsWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public List<Banner> getBannerList() {
            // Returns null both when the wrapper is absent and when it has no banner list, so
            // callers cannot tell those cases apart.
            return wrapper != null ? wrapper.getBannerList() : null;
        }

        public VisualStats getVisualStats() {
            return wrapper != null ? wrapper.getVisualStats() : null;
        }
    }

    /**
     * Ad unit and target strings for the visual stats placement, reached through
     * Advertising.getVisualStats.
     */
    @JsonObject
    public static class VisualStats {

        @JsonField(name = "adUnitID")
        public String adUnitId;

        @JsonField(name = "target")
        public String target;

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    /**
     * Describes one remote tab: title, index, URLs, images, colours, restrictions and whether it
     * opens inside a web view.
     */
    @JsonObject
    public static class RemoteTabNavigationItem {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "tabIndex")
        public int tabIndex;

        @JsonField(name = "url")
        public String url;

        /**
         * Android-specific URL; when non-empty it takes precedence over url in getUrl.
         */
        @JsonField(name = "androidURL")
        public String androidUrl;

        @JsonField(name = "isOddsKey")
        public boolean isOddsKey;

        @JsonField(name = "restrictions")
        public Restrictions restrictions;

        @JsonField(name = "imageActive")
        public String imageActive;

        /**
         * Filled from the JSON key "androidImageNormal", while imageActive uses the plain
         * "imageActive" key.
         */
        @JsonField(name = "androidImageNormal")
        public String imageNormal;

        @JsonField(name = "tintColor")
        public String tintColor;

        @JsonField(name = "navTintColor")
        public String navTintColor;

        /**
         * New instances start true, so a tab opens inside the web view unless the feed sets
         * "androidInsideWebview" to false.
         */
        @JsonField(name = "androidInsideWebview")
        public boolean insideWebView = true;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public String getUrl() {
            // Picks androidUrl unless it is null or empty, else url; with androidUrl "" and url
            // set, url is returned.
            return !TextUtils.isEmpty(androidUrl) ? androidUrl : url;
        }

        /**
         * Sets only the fallback: while androidUrl is non-empty, getUrl keeps returning
         * androidUrl.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageNormal() {
            return imageNormal;
        }

        public void setImageNormal(String imageNormal) {
            this.imageNormal = imageNormal;
        }

        public String getImageActive() {
            return imageActive;
        }

        public void setImageActive(String imageActive) {
            this.imageActive = imageActive;
        }

        public String getTintColor() {
            return tintColor;
        }

        public void setTintColor(String tintColor) {
            this.tintColor = tintColor;
        }

        public String getNavTintColor() {
            return navTintColor;
        }

        public void setNavTintColor(String navTintColor) {
            this.navTintColor = navTintColor;
        }

        public boolean isInsideWebView() {
            return insideWebView;
        }

        public void setInsideWebView(boolean insideWebView) {
            this.insideWebView = insideWebView;
        }

        public boolean isOddsKey() {
            return isOddsKey;
        }

        public void setIsOddsKey(boolean oddsKey) {
            isOddsKey = oddsKey;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public Restrictions getRestrictions() {
            return restrictions;
        }

        public void setRestrictions(Restrictions restrictions) {
            this.restrictions = restrictions;
        }
    }

    /**
     * Three watermark image strings; the light variant comes from the hyphenated key
     * "lineups-light".
     */
    @JsonObject
    public static class Watermark {
        @JsonField(name = "lineups")
        public String lineups;

        @JsonField(name = "lineups-light")
        public String lineupsLight;

        @JsonField(name = "worm")
        public String worm;

        public String getLineups() {
            return lineups;
        }

        public void setLineups(String lineups) {
            this.lineups = lineups;
        }

        public String getLineupsLight() {
            return lineupsLight;
        }

        public void setLineupsLight(String lineupsLight) {
            this.lineupsLight = lineupsLight;
        }

        public String getWorm() {
            return worm;
        }

        public void setWorm(String worm) {
            this.worm = worm;
        }

    }

    /**
     * A default watermark plus a map of per-region watermarks; Sponsorship.getWaterMark looks up
     * the map by the app locale string.
     */
    @JsonObject
    public static class WatermarkWrapper {
        @JsonField(name = "default")
        public Watermark defaultValue;

        @JsonField(name = "regions")
        public HashMap<String, Watermark> region;

        public HashMap<String, Watermark> getRegion() {
            return region;
        }

        public void setRegion(HashMap<String, Watermark> region) {
            this.region = region;
        }

        public Watermark getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(Watermark defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Same shape as WatermarkWrapper but for a single splash image string, looked up by
     * Sponsorship.getSplashImage.
     */
    @JsonObject
    public static class Splash {
        @JsonField(name = "default")
        public String defaultImage;

        @JsonField(name = "regions")
        public HashMap<String, String> region;

        public HashMap<String, String> getRegion() {
            return region;
        }

        public void setRegion(HashMap<String, String> region) {
            this.region = region;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }
    }

    /**
     * Sponsorship assets; the two lookup methods below choose a region-specific value from the
     * current locale.
     */
    @JsonObject
    public static class Sponsorship {

        @JsonField(name = "watermarks")
        public WatermarkWrapper watermarkWrapper;

        @JsonField(name = "splash")
        public Splash splash;

        public Splash getSplash() {
            return splash;
        }

        public void setSplash(Splash splash) {
            this.splash = splash;
        }

        public WatermarkWrapper getWatermarkWrapper() {
            return watermarkWrapper;
        }

        public void setWatermarkWrapper(WatermarkWrapper watermarkWrapper) {
            this.watermarkWrapper = watermarkWrapper;
        }

        /**
         * Returns null when there is no splash block; otherwise uses the entry for the app's
         * locale if the region map has that exact key, else the default image.
         */
        public String getSplashImage() {
            if (splash == null) {
                return null;
            }

            String locale = SMApplicationCore.getInstance().getLocale();
            // Matching is by exact key through containsKey, so a key present with a null value
            // yields null rather than the default.
            return splash.getRegion().containsKey(locale) ? splash.getRegion().get(locale) : splash.getDefaultImage();
        }

        /**
         * Works like getSplashImage for watermarks: null with no wrapper, the region entry for an
         * exactly matching locale key, otherwise the default watermark.
         */
        public Watermark getWaterMark() {
            if (watermarkWrapper == null) {
                return null;
            }

            String locale = SMApplicationCore.getInstance().getLocale();
            return watermarkWrapper.getRegion().containsKey(locale) ? watermarkWrapper.getRegion().get(locale) :
                    watermarkWrapper.getDefaultValue();
        }
    }

    /**
     * Title, text and image for a fixture notification, tied to a competition id kept as a string.
     */
    @JsonObject
    public static class FixtureNotification {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "image")
        public String image;

        @JsonField(name = "competitionID")
        public String competitionId;

        public String getCompetitionId() {
            return competitionId;
        }

        public void setCompetitionId(String competitionId) {
            this.competitionId = competitionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One push channel option; "isSuggested" maps to suggested, which decides whether the channel
     * is offered during onboarding.
     */
    @JsonObject
    public static class PushChannel {

        @JsonField(name = "channel")
        public String channel;

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "teamSpecific")
        public boolean teamSpecific;

        @JsonField(name = "teams")
        public ArrayList<Integer> teams;

        @JsonField(name = "isSuggested")
        public boolean suggested;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isTeamSpecific() {
            return teamSpecific;
        }

        public void setTeamSpecific(boolean teamSpecific) {
            this.teamSpecific = teamSpecific;
        }

        public ArrayList<Integer> getTeams() {
            return teams;
        }

        public void setTeams(ArrayList<Integer> teams) {
            this.teams = teams;
        }

        public boolean isSuggested() {
            return suggested;
        }

        public void setSuggested(boolean suggested) {
            this.suggested = suggested;
        }
    }

    /**
     * A titled group of push channels as listed under "channelGroups".
     */
    @JsonObject
    public static class PushChannelGroup {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "channels")
        public List<PushChannel> channelsList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PushChannel> getChannelsList() {
            return channelsList;
        }

        public void setChannelsList(List<PushChannel> channelsList) {
            this.channelsList = channelsList;
        }
    }

    /**
     * Holds the channel groups and derives the onboarding subset from them.
     */
    @JsonObject
    public static class PushNotifications {

        @JsonField(name = "channelGroups")
        public List<PushChannelGroup> groupList;

        public List<PushChannelGroup> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<PushChannelGroup> groupList) {
            this.groupList = groupList;
        }

        /**
         * Returns null when Utils.isEmpty reports no groups; otherwise a new list of every
         * suggested channel, in group order and then channel order, which can be empty.
         */
        public List<PushChannel> getOnBoardingPushChannels() {
            if (Utils.isEmpty(groupList)) {
                return null;
            }

            // The result is a fresh list, so the stored groups are not changed; the channel
            // objects themselves are the same references.
            List<PushChannel> filteredChannels = new ArrayList<>();
            for (PushChannelGroup pushChannelGroup : groupList) {
                // Each group's channel list is iterated directly; with groups [a suggested, b] and
                // [c suggested] the result is [a, c].
                for (PushChannel pushChannel : pushChannelGroup.getChannelsList()) {
                    if (pushChannel.isSuggested()) {
                        filteredChannels.add(pushChannel);
                    }
                }
            }

            return filteredChannels;
        }
    }

    /**
     * A single boolean under the key "android" inside "useOfficialLogos".
     */
    @JsonObject
    public static class OfficialLogos {

        @JsonField(name = "android")
        public boolean isUseOfficialLogos;
    }

    /**
     * General feed flags: the official logos choice and whether a fixture ad is on.
     */
    @JsonObject
    public static class SettingsData {

        @JsonField(name = "useOfficialLogos")
        public SettingsResponse.OfficialLogos officialLogos;

        @JsonField(name = "fixtureAd")
        public boolean hasFixtureAd;

        public OfficialLogos getOfficialLogos() {
            return officialLogos;
        }

        public void setOfficialLogos(OfficialLogos officialLogos) {
            this.officialLogos = officialLogos;
        }

        public boolean isUseOfficialLogos() {
            // Falls back to false when the "useOfficialLogos" block is missing.
            return officialLogos != null ? officialLogos.isUseOfficialLogos: false;
        }

        public boolean isHasFixtureAd() {
            return hasFixtureAd;
        }

        public void setHasFixtureAd(boolean hasFixtureAd) {
            this.hasFixtureAd = hasFixtureAd;
        }
    }

    /**
     * A news provider entry with an int id and whether the user can remove it.
     */
    @JsonObject
    public static class NewsProvider {
        @JsonField(name = "id")
        public int id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "canBeRemoved")
        public boolean canBeRemoved;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCanBeRemoved() {
            return canBeRemoved;
        }

        public void setCanBeRemoved(boolean canBeRemoved) {
            this.canBeRemoved = canBeRemoved;
        }
    }

    /**
     * An entry describing another app; unlike NewsProvider, id here is a string.
     */
    @JsonObject
    public static class AppData {

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "identifier")
        public String identifier;

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "imageVersion")
        public String imageVersion;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageVersion() {
            return imageVersion;
        }

        public void setImageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
        }
    }

    /**
     * The list under "android" inside the feed's "telrozoApps" object.
     */
    @JsonObject
    public static class AppDataWrapper {

        @JsonField(name = "android")
        public List<AppData> appDataList;

        public List<AppData> getAppDataList() {
            return appDataList;
        }

        public void setAppDataList(List<AppData> appDataList) {
            this.appDataList = appDataList;
        }
    }

    /**
     * Top-level sections of the settings feed; each field is null when the feed omits its key, and
     * the getters return them as stored.
     */
    @JsonObject
    public static class SettingsFeedContent {

        @JsonField(name = "prompts")
        public PromptWrapper promptWrapper;

        @JsonField(name = "settings")
        public SettingsData settingsData;

        @JsonField(name = "advertising")
        public Advertising advertising;

        @JsonField(name = "telrozoApps")
        public AppDataWrapper appDataWrapper;

        @JsonField(name = "newsProviders")
        public List<NewsProvider> newsProviderList;

        @JsonField(name = "pushNotifications")
        public PushNotifications pushNotifications;

        @JsonField(name = "fixtureNotification")
        public FixtureNotification fixtureNotification;

        @JsonField(name = "sponsorship")
        public Sponsorship sponsorship;

        @JsonField(name = "remoteTabs")
        public List<RemoteTabNavigationItem> remoteTabs;

        @JsonField(name = "faqsURL")
        public String faqUrl;

        @JsonField(name = "favouriting")
        public List<Favouriting> favouriting;

        /**
         * Turns this object back into JSON through LoganSquare; fields without a JsonField
         * annotation, such as Prompt.isPending, are left out of the output.
         */
        public String serialize() {
            try {
                return LoganSquare.serialize(this);
            } catch (IOException e) {
                // An IOException is only logged, and the method then returns an empty string.
                Timber.e(e, "Can't serialize");

            }

            return "";
        }

        public List<Prompt> getPrompts() {
            // Returns null both when the "prompts" block is missing and when it carries no
            // "android" list.
            return promptWrapper != null ? promptWrapper.getPrompts() : null;
        }

        public PromptWrapper getPromptWrapper() {
            return promptWrapper;
        }

        public void setPromptWrapper(PromptWrapper promptWrapper) {
            this.promptWrapper = promptWrapper;
        }

        public Advertising getAdvertising() {
            return advertising;
        }

        public void setAdvertising(Advertising advertising) {
            this.advertising = advertising;
        }

        public AppDataWrapper getAppDataWrapper() {
            return appDataWrapper;
        }

        public void setAppDataWrapper(AppDataWrapper appDataWrapper) {
            this.appDataWrapper = appDataWrapper;
        }

        public List<NewsProvider> getNewsProviderList() {
            return newsProviderList;
        }

        public void setNewsProviderList(List<NewsProvider> newsProviderList) {
            this.newsProviderList = newsProviderList;
        }

        public SettingsData getSettingsData() {
            return settingsData;
        }

        public void setSettingsData(SettingsData settingsData) {
            this.settingsData = settingsData;
        }

        public PushNotifications getPushNotifications() {
            return pushNotifications;
        }

        public void setPushNotifications(PushNotifications pushNotifications) {
            this.pushNotifications = pushNotifications;
        }

        public FixtureNotification getFixtureNotification() {
            return fixtureNotification;
        }

        public void setFixtureNotification(FixtureNotification fixtureNotification) {
            this.fixtureNotification = fixtureNotification;
        }

        public Sponsorship getSponsorship() {
            return sponsorship;
        }

        public void setSponsorship(Sponsorship sponsorship) {
            this.sponsorship = sponsorship;
        }

        public List<RemoteTabNavigationItem> getRemoteTabs() {
            return remoteTabs;
        }

        public void setRemoteTabs(List<RemoteTabNavigationItem> remoteTabs) {
            this.remoteTabs = remoteTabs;
        }

        public String getFaqUrl() {
            return faqUrl;
        }

        public void setFaqUrl(String faqUrl) {
            this.faqUrl = faqUrl;
        }

        public List<PushChannel> getOnBoardingPushChannels() {
            // Returns null when the push block or its group list is missing; otherwise delegates
            // to PushNotifications, which also returns null for an empty group list.
            return pushNotifications != null && pushNotifications.getGroupList() != null ? pushNotifications.getOnBoardingPushChannels() : null;
        }

        public List<Favouriting> getFavouriting() {
            return favouriting;
        }

        public void setFavouriting(List<Favouriting> favouriting) {
            this.favouriting = favouriting;
        }
    }
}
