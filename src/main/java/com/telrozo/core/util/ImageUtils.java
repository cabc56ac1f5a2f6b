/*
 * Turns feed image references into parsed metadata, URLs, cache keys, bundled drawable names and
 * cache file paths, and loads images into ImageViews through Picasso. parseImageMetaData splits
 * one reference and parseImageMetaDataList keys several by type; createVersionedImageUrl builds
 * the URL that loadVersionedImage hands to Picasso. News URL templates go through
 * createUrlByTemplate into loadNewsImage. getTeamSmallImageRawId goes the other way, from a team's
 * references to a bundled drawable id. The class keeps no state of its own.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.telrozo.core.data.Team;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nba.live.R;
import timber.log.Timber;

/**
 * Builds image URLs, cache keys and file paths for the feeds' images.
 * <p>
 * Feeds name most images by a versioned reference, "imageType/imageId/version" (for example
 * "team-logo-small/12/3"); a team's imageVersion lists one reference per image type, separated by
 * commas. A reference becomes a URL on the feed host (R.string.base_url_string):
 * "&lt;base&gt;images/&lt;imageType&gt;/&lt;imageId&gt;/&lt;version&gt;/&lt;dimension&gt;". The
 * version in the path lets a new image replace a cached one. News images come as URL templates
 * whose "#SIZE#" placeholder takes the requested size.
 */
public class ImageUtils {

    /**
     * Placeholder for the requested size in news image URL templates.
     */
    private static final String SIZE_PLACEHOLDER = "#SIZE#";

    /**
     * Size asked for news images that come with no size of their own.
     */
    private static final String NEWS_IMAGE_SIZE = "800x360";

    /**
     * One parsed versioned image reference.
     */
    public static class ImageMetaData {
        /**
         * Values are kept as strings exactly as split from the reference.
         */
        public String imageType;
        public String imageId;
        public String version;

        public ImageMetaData(String imageType, String imageId, String version) {
            this.imageType = imageType;
            this.imageId = imageId;
            this.version = version;
        }
    }

    /**
     * "team-logo-small/12/3" gives type "team-logo-small", id "12", version "3". A reference
     * without a version gets version "0". Null for empty input or one with no id.
     */
    public static ImageMetaData parseImageMetaData(String imageVersion) {
        if (TextUtils.isEmpty(imageVersion)) {
            return null;
        }
        // split drops trailing empty strings, so "team-logo-small/12/" has two parts and gets
        // version "0"; parts past the third are ignored, and a leading "/" leaves parts[0] empty
        // and the result null.
        String[] parts = imageVersion.trim().split("/");
        if (parts.length < 2 || TextUtils.isEmpty(parts[0]) || TextUtils.isEmpty(parts[1])) {
            return null;
        }
        return new ImageMetaData(parts[0], parts[1], parts.length > 2 && !TextUtils.isEmpty(parts[2]) ? parts[2] : "0");
    }

    /**
     * Parses a comma separated list of references into a map keyed by image type, e.g.
     * "team-logo-large/12/3,team-logo-small/12/2". Entries that do not parse are skipped; empty
     * input gives an empty map.
     */
    public static Map<String, ImageMetaData> parseImageMetaDataList(String imageVersions) {
        // Keyed by type: when a type appears twice, the later entry replaces the earlier one.
        Map<String, ImageMetaData> map = new HashMap<>();
        if (TextUtils.isEmpty(imageVersions)) {
            return map;
        }
        // Items are not trimmed here, but parseImageMetaData trims each, so "a/1/2, b/3/4" parses
        // both.
        for (String item : imageVersions.split(",")) {
            ImageMetaData meta = parseImageMetaData(item);
            if (meta != null) {
                map.put(meta.imageType, meta);
            }
        }
        return map;
    }

    /**
     * Key of a decoding task or cached image: one image at one width.
     */
    public static String createImageKey(String imageType, String imageId, String version, int width) {
        // E.g. "team-logo-small_12_3_640"; the width is part of the key so the same image at two
        // widths is kept apart.
        return imageType + "_" + imageId + "_" + version + "_" + width;
    }

    /**
     * Puts the size into a URL template; a URL without the placeholder is returned unchanged.
     */
    public static String createUrlByTemplate(String urlTemplate, String size) {
        if (TextUtils.isEmpty(urlTemplate)) {
            return urlTemplate;
        }
        // Every occurrence is replaced: "…/#SIZE#/img.jpg" with "640x300" gives
        // "…/640x300/img.jpg".
        return urlTemplate.replace(SIZE_PLACEHOLDER, size);
    }

    /**
     * URL of a versioned image at the given dimension ("640x300"). A value that is already a URL
     * only gets its size template filled. Null when there is nothing to load, so callers can test
     * the result with TextUtils.isEmpty.
     */
    public static String createVersionedImageUrl(Context context, String imageVersion, String dimension) {
        if (TextUtils.isEmpty(imageVersion)) {
            return null;
        }
        // The "://" test tells a full URL from a reference; a URL only has its size placeholder
        // filled.
        if (imageVersion.contains("://")) {
            return createUrlByTemplate(imageVersion, dimension);
        }
        // An unparseable reference gives null metadata, which the overload turns into a null URL.
        return createVersionedImageUrl(context, parseImageMetaData(imageVersion), dimension);
    }

    /**
     * Gives e.g. "<base>images/team-logo-small/12/3/640x300"; the base string is joined with no
     * separator of its own.
     */
    public static String createVersionedImageUrl(Context context, ImageMetaData meta, String dimension) {
        if (meta == null) {
            return null;
        }
        return context.getString(R.string.base_url_string) + "images/" + meta.imageType + "/" + meta.imageId
                + "/" + meta.version + "/" + dimension;
    }

    /**
     * Name of a drawable bundled in place of a downloaded image, e.g. "team_logo_small_12_s_3".
     * The caller has already turned the hyphens of the type into underscores.
     */
    public static String getImageRawPath(String imageType, String imageId, String dimension, String version) {
        String name = imageType + "_" + imageId + "_" + dimension + "_" + version;
        // Resource names allow only lower case letters, digits and underscores.
        return name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Where a composed image is kept in the app's cache folder: one PNG per image, version,
     * dimension, view width and overlay variant.
     */
    public static String getPngFilePath(Context context, String imageType, String version, String imageId, String dimension, String width, boolean isOverlay) {
        // The name puts the id before the version, although version is the third parameter: e.g.
        // "team-logo-large_12_3_640x300_1080_overlay.png".
        String fileName = imageType + "_" + imageId + "_" + version + "_" + dimension + "_" + width + (isOverlay ? "_overlay" : "") + ".png";
        // Kept in an "images" folder under the app cache, which saveToFile creates; files there
        // may be removed by the system when space runs low.
        return new File(new File(context.getCacheDir(), "images"), fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap as PNG, creating the folder first. Failures are logged.
     */
    public static void saveToFile(String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        File folder = file.getParentFile();
        // If the folder cannot be made, opening the stream throws an IOException, which is logged
        // below.
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; the stream is closed even
            // when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.e(e, "Can't save image %s", filePath);
        }
    }

    /**
     * The drawable bundled for the team's small logo, or the small flag placeholder when the app
     * bundles none.
     */
    public static int getTeamSmallImageRawId(Context context, Team team) {
        // Only the "team-logo-small" reference is used; the hyphens of its type become underscores
        // and the size comes from R.string.min_flag_size.
        ImageMetaData meta = parseImageMetaDataList(team.getImageVersion()).get("team-logo-small");
        if (meta != null) {
            String name = getImageRawPath(meta.imageType.replace("-", "_"), meta.imageId, context.getString(R.string.min_flag_size), meta.version);
            // getIdentifier returns 0 when no drawable has that name, which leads to the
            // placeholder.
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId != 0) {
                return resId;
            }
        }
        return R.drawable.placeholder_team_flag_s;
    }

    /**
     * Loads a news image URL template at the given size over the article placeholder. An empty URL
     * shows the placeholder alone.
     */
    public static void loadNewsImage(ImageView imageView, String urlTemplate, String size) {
        loadNewsImage(imageView, urlTemplate, size, R.drawable.news_article_placeholder_bak);
    }

    /**
     * As above at the standard news size, with the given placeholder.
     */
    public static void loadNewsImage(ImageView imageView, String urlTemplate, int placeholder) {
        loadNewsImage(imageView, urlTemplate, NEWS_IMAGE_SIZE, placeholder);
    }

    private static void loadNewsImage(ImageView imageView, String urlTemplate, String size, int placeholder) {
        // An empty template skips Picasso and shows the placeholder directly.
        if (TextUtils.isEmpty(urlTemplate)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.get().load(createUrlByTemplate(urlTemplate, size)).placeholder(placeholder).into(imageView);
    }

    /**
     * Loads a versioned image at the given dimension. A placeholder of 0 means none: the view is
     * then cleared while loading and when there is no image.
     */
    public static void loadVersionedImage(ImageView imageView, String imageVersion, String dimension, int placeholder) {
        // Null when the value is empty or does not parse as a reference.
        String url = createVersionedImageUrl(imageView.getContext(), imageVersion, dimension);
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            } else {
                // Clearing keeps a reused view from showing an earlier image.
                imageView.setImageDrawable(null);
            }
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        // Picasso's placeholder(int) does not accept 0, so it is set only for a real resource.
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        request.into(imageView);
    }
}
