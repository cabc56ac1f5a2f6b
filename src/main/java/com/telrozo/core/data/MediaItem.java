/*
 * Moshi fills the fields and Room stores them with id as the primary key. The date stays raw text
 * and is parsed on every getDatetime call, so a bad date shows up only as null there. startMedia
 * picks the screen by type and passes a NewsItem built by asNewsItem, which carries only id,
 * headline, image and date.
 */
package com.telrozo.core.data;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.util.DateUtils;

import java.util.Date;

/**
 * One piece of media of the "collections" feed, stored in the Room table media. The type is
 * "brightcoveVideo", "audio" or "article"; the id is the video id for videos and the article id
 * otherwise.
 */
@Entity(tableName = "media")
public class MediaItem {

    @NonNull
    @PrimaryKey
    @Json(name = "mediaID")
    private String id;

    @Json(name = "type")
    private String type;

    @Json(name = "title")
    private String title;

    @Json(name = "image")
    private String image;

    /**
     * The feed's date string, kept as sent; getDatetime parses it.
     */
    @Json(name = "datetime")
    public String datetime;

    /**
     * Running time in seconds.
     */
    @Json(name = "length")
    private int length;

    /**
     * Opens a media item: a video in the video player, an article or a podcast episode in the
     * article screen, which loads the body (with its audio player) by id. view is the tapped row,
     * used for the shared-element transition of the article screen.
     */
    public static void startMedia(Activity activity, MediaItem item, View view) {
        // A null item is ignored, so callers need not check first.
        if (item == null) {
            return;
        }
        // Exact, case-sensitive match: only this value opens the video player, and any other type,
        // null or unknown included, goes to the article screen.
        if ("brightcoveVideo".equals(item.getType())) {
            BrightcoveVideoActivity.startVideoActivity(activity, item.asNewsItem("brightcove-video"), false);
        } else {
            // The tapped view is passed on only here; the video path doesn't use it.
            NewsFragment.startNewsActivity(activity, item.asNewsItem("news"), view);
        }
    }

    /**
     * The news item the video player and the article screen take: id, headline, image and time.
     */
    public final NewsItem asNewsItem(String viewType) {
        // The item's own type and its length are not carried over; only the viewType argument goes
        // in.
        NewsItem newsItem = new NewsItem(viewType, id);
        newsItem.setHeadline(title);
        newsItem.setImageUrl(image);
        Date date = getDatetime();
        // With no parseable date, setDateTime is skipped and the NewsItem keeps whatever time it
        // was built with.
        if (date != null) {
            newsItem.setDateTime(date.getTime());
        }
        return newsItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Null when the feed sent no date or one that does not parse.
     */
    public Date getDatetime() {
        return DateUtils.parseStringToDate(datetime);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * The running time as "m:ss" (or "h:mm:ss").
     */
    public String getLengthString() {
        // The multiplication is done in long, so a large length can't overflow int: 125 seconds
        // become 125000 milliseconds.
        return DateUtils.getTimeFromMillis(length * 1000L);
    }
}
