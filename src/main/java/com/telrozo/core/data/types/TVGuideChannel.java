/*
 * Describes one channel by name, id, channel type and image version, and builds the channel's
 * image URL from that version.
 */
package com.telrozo.core.data.types;

import android.content.Context;
import android.text.TextUtils;

import com.telrozo.core.util.ImageUtils;

import timber.log.Timber;

public class TVGuideChannel {

    public String name;
    public String id;
    public String channelType;
    public String imageVersion;

    public TVGuideChannel(String name, String id, String channelType, String imageVersion) {
        this.name = name;
        this.id = id;
        this.channelType = channelType;
        this.imageVersion = imageVersion;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Yields an empty string, never null, when imageVersion is empty or when parsing it or
     * building the URL throws; the exception is only logged through Timber.
     */
    public String getImageUrl(Context context) {
        String url = "";

        if (!TextUtils.isEmpty(imageVersion)) {
            try {
                url = ImageUtils.createVersionedImageUrl(context, ImageUtils.parseImageMetaData(imageVersion), "156x96");
            } catch (Exception e) {
                Timber.e(e, "Can't create channel image url");
            }
        }

        return url;
    }
}
