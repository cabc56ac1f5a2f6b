/*
 * Feeds a RecyclerView with a mixed news list, where each NewsDisplayItem's type, view type and
 * size strings choose an integer view type. That view type picks the layout inflated in
 * onCreateViewHolder and the bind method that fills it in onBindViewHolder. Banner ads are built
 * once per adapter position and kept in bannerViewHash, so binding that position again moves the
 * same banner view into whichever holder shows it. forceAdsLoadHash marks positions whose next
 * bind calls loadAdv. Tag clicks post events on the default EventBus, and media clicks on web
 * items start a video or image viewer activity.
 */
package com.telrozo.core.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsDisplayTag;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.PollOption;
import com.telrozo.core.event.NewsTagSelectedEvent;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.versioned.imagemanager.SMImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DisplayItemRecyclerViewAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {

    /**
     * View type codes returned by getItemViewType and used by both switches; FAV_TEAM_MATCH has no
     * case in either, so such rows get the empty-stub AdViewHolder and no binding.
     */
    public final int VIDEO_SMALL = 0;
    public final int VIDEO_LARGE = 1;
    public final int TAGS = 2;
    public final int SEE_ALL = 3;
    public final int NEWS_SMALL = 4;
    public final int NEWS_LARGE = 5;
    public final int AD_BANNER = 6;
    public final int AD_NATIVE = 7;
    public final int POLL = 8;
    public final int WEB = 9;
    public final int HEADER = 10;
    public final int FAV_TEAM_MATCH = 11;
    public final int AD_MIXED = 12;

    // banner hash
    public HashMap<Integer, BaseBannerView> bannerViewHash = new HashMap<>(); // position, banner ads
    /**
     * A true entry makes the next bind of that position call loadAdv; a missing entry counts as
     * false, and every bind of an ad row writes false.
     */
    public HashMap<Integer, Boolean> forceAdsLoadHash = new HashMap<>(); // position, ads loading

    public List<NewsDisplayItem> items;

    /**
     * Width in pixels for web media images, which is the screen width minus 102dp, computed once
     * in the constructor.
     */
    public int screenWidth;

    public int newsType;
    public DisplayItemRecyclerViewAdapter(Context ctx, List<NewsDisplayItem> items) {
        // Delegates with newsType -1.
        this(ctx, items, -1);
    }

    public DisplayItemRecyclerViewAdapter(Context ctx, List<NewsDisplayItem> items, int newsType) {
        this.items = items;
        this.newsType = newsType;
        this.screenWidth = SMApplicationCore.getScreenWidth() - UIUtils.getPixelsForDip(ctx, 102.0F);
    }

    /**
     * Replaces the list and redraws every row; the position-keyed banner maps are left unchanged,
     * so a banner cached for a position is shown for whatever ad item lands there next.
     */
    public void setDisplayItems(List<NewsDisplayItem> items, int newsType) {
        this.items = items;
        this.newsType = newsType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Negative positions return -1 instead of reading the list; bindDivider relies on this
        // when it asks for the type at position - 1 on row 0.
        if (position < 0)
            return -1;

        NewsDisplayItem item = getItem(position);
        switch (item.getType())
        {
            case "header":
                return HEADER;
            case "ad-banner":
                return AD_BANNER;
            case "ad-mixed":
                return AD_MIXED;
            case "fav-team-match":
                return FAV_TEAM_MATCH;
            case "video":
                // Videos and plain news split on isLarge; for example size "large" gives
                // VIDEO_LARGE, any other size VIDEO_SMALL.
                return isLarge(item) ? VIDEO_LARGE : VIDEO_SMALL;
            case "all":
                return SEE_ALL;
            case "ad-native":
                return AD_NATIVE;
            case "recommended":
                return TAGS;
            case "news":
                // For news items, the view type string is checked before size: "web" always gives
                // WEB, and "brightcove-video" reuses the video layouts.
                if ("web".equals(item.getViewType())) {
                    return WEB;
                }

                if ("brightcove-video".equals(item.getViewType())) {
                    return isLarge(item) ? VIDEO_LARGE : VIDEO_SMALL;
                }

                return isLarge(item) ? NEWS_LARGE : NEWS_SMALL;

            case "poll":
                return POLL;
            default:
                break;
        }

        // Unrecognised type strings use RecyclerView's default view type.
        return super.getItemViewType(position);
    }

    public final boolean isLarge(NewsDisplayItem item) {
        // Exact, case-sensitive match; a null size throws here because equals is called on it.
        return item.getSize().equals("large");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIDEO_SMALL:
                return new VideoViewHolder(inflate(R.layout.display_item_video_small, parent));
            case VIDEO_LARGE:
                return new VideoViewHolder(inflate(R.layout.display_item_video_large, parent));
            case TAGS:
                return new TagsViewHolder(inflate(R.layout.display_item_tags, parent));
            case SEE_ALL:
                return new SeeAllViewHolder(inflate(R.layout.display_item_see_all, parent));
            case NEWS_SMALL:
                return new NewsViewHolder(inflate(R.layout.sm_news_item_normal_small, parent));
            case NEWS_LARGE:
                return new NewsViewHolder(inflate(R.layout.sm_news_item_normal_featured, parent));
            case AD_NATIVE:
            case AD_MIXED:
                // Native and mixed ads share one stub layout, and both reach bindViewAdsBanner
                // with an AdViewHolder.
                return new AdViewHolder(inflate(R.layout.ads_fb_native_stub, parent));
            case AD_BANNER:
                return new AdViewHolder(inflate(R.layout.ads_item_stub2, parent));
            case POLL:
                return new PollViewHolder(inflate(R.layout.news_item_poll, parent));
            case WEB:
                return createTwitterView(parent);
            case HEADER:
                return new HeaderViewHolder(inflate(R.layout.news_section, parent));
            default:
                // Any other code, FAV_TEAM_MATCH included, inflates an empty stub inside an
                // AdViewHolder, whose optional banner field lets it bind even without a banner
                // container.
                return new AdViewHolder(inflate(R.layout.empty_stub, parent));
        }
    }

    public final View inflate(int layoutId, ViewGroup parent) {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself, as bindTagView and bindViewPoll do.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsDisplayItem item = getItem(position);
        // The view type is recomputed from the same item, so each cast matches the holder class
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case VIDEO_SMALL:
            case VIDEO_LARGE:
                bindVideoView((VideoViewHolder) holder, item, position);
                break;
            case TAGS:
                bindTagView((TagsViewHolder) holder, item);
                break;
            case SEE_ALL:
                bindSeeAllView((SeeAllViewHolder) holder, item);
                break;
            case NEWS_SMALL:
                bindViewNewsSmall((NewsViewHolder) holder, item, position);
                break;
            case NEWS_LARGE:
                bindViewNewsStandard((NewsViewHolder) holder, item, position);
                break;
            case AD_BANNER:
            case AD_MIXED:
            case AD_NATIVE:
                bindViewAdsBanner((AdViewHolder) holder, item, position);
                break;
            case POLL:
                bindViewPoll((PollViewHolder) holder, item);
                break;
            case WEB:
                bindViewNewsTwitterMedia((TwitterViewHolder) holder, item, position);
                break;
            case HEADER:
                bindHeaderView((HeaderViewHolder) holder, item);
                break;
            default:
                break;
        }
    }

    public final RecyclerView.ViewHolder createTwitterView(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_news_item_twitter_media, parent, false);
        return new TwitterViewHolder(v);
    }

    public final void zoomImageFromThumbNew(SMImageView smImageView) {
        Intent intent = new Intent(smImageView.getContext(), NewsImageViewerDialogActivity.class);
        // The viewer gets the image view's id string under "imageId"; for web media this is the
        // media URL set in bindViewNewsTwitterMedia.
        intent.putExtra("imageId", smImageView.getImageId());
        smImageView.getContext().startActivity(intent);
    }

    public final void bindHeaderView(HeaderViewHolder holder, NewsDisplayItem item) {
        // Empty or null texts hide their view, so a header with only a title takes no room for the
        // subtitle.
        holder.txtTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.txtSubTitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);

        holder.txtTitle.setText(item.getTitle());
        holder.txtSubTitle.setText(item.getSubtitle());
    }
    public final void bindTagView(TagsViewHolder viewHolder, final NewsDisplayItem displayItem) {
        // Cleared first because holders are recycled; without it tags from an earlier item would
        // stay above the new ones.
        viewHolder.container.removeAllViews();
        List<NewsDisplayTag> tagList = displayItem.getOrderedTagList();
        if (tagList == null) {
            // A null tag list leaves the container empty.
            return;
        }

        for (final NewsDisplayTag displayTag : tagList) {
            final View itemView = inflate(R.layout.tag_item, viewHolder.container);
            TextView lbl = itemView.findViewById(R.id.text);
            lbl.setText(displayTag.getTitle());
            viewHolder.container.addView(itemView);
            // Each listener captures its own tag and posts it converted to a display item.
            lbl.setOnClickListener(v -> EventBus.getDefault().post(new NewsTagSelectedEvent(displayTag.asDisplayItem())));
        }
    }

    public final void bindSeeAllView(SeeAllViewHolder viewHolder, NewsDisplayItem displayItem) {
        Context ctx = viewHolder.itemView.getContext();
        // Ignores the item; the row always shows the localised see-all text.
        viewHolder.text.setText(ctx.getString(R.string.see_all));
    }

    public final void bindVideoView(VideoViewHolder viewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem item = displayItem.getNewsItem();
        // Items without a NewsItem skip binding, so the holder's views are not reset.
        if (item == null) {
            return;
        }

        Context ctx = viewHolder.imgVideo.getContext();
        // The Date constructor takes milliseconds since the epoch, and DateUtils turns it into a
        // time-since label.
        Date date = new Date(item.getDateTime());
        viewHolder.txtDate.setText(DateUtils.getTimeSince(date));
        viewHolder.txtHeading.setText(item.getHeadline());

        bindDivider(viewHolder.divider, position);

        // An empty or null URL skips loading, and the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.news_article_placeholder_bak).into(viewHolder.imgVideo);
        }
    }

    public final void bindViewNewsSmall(NewsViewHolder viewHolder, NewsDisplayItem displayItem, int position) {

        NewsItem item = displayItem.getNewsItem();
        if (item == null) {
            return;
        }

        Date date = new Date(item.getDateTime());
        viewHolder.dateView.setText(DateUtils.getTimeSince(date));
        viewHolder.headlineView.setText(item.getHeadline());
        bindViewFeatured(viewHolder, item);

        bindDivider(viewHolder.divider, position);
        // Small rows ask for "704x656" images, while standard rows ask for "800x360".
        loadNewsImage(viewHolder, item, "704x656");
    }

    public final void bindDivider(View divider, int position) {
        if (divider == null) {
            return;
        }

        // Shown on every row except the first and any row directly after a header. For example,
        // row 0 is hidden, row 3 after a header at row 2 is hidden, and row 4 after news at row 3
        // is shown. The position - 1 lookup on row 0 is covered by the negative check in
        // getItemViewType.
        boolean showDivider = getItemViewType(position - 1) != HEADER && position != 0;
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public final void bindViewNewsStandard(NewsViewHolder viewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem item = displayItem.getNewsItem();
        if (item == null) {
            return;
        }

        Date date = new Date(item.getDateTime());
        viewHolder.dateView.setText(DateUtils.getTimeSince(date));
        viewHolder.headlineView.setText(item.getHeadline());

        // Optional binding: the abstract is set only when the inflated layout has this view.
        if (viewHolder.txtArticle != null) {
            viewHolder.txtArticle.setText(item.getAbstractText());
        }

        bindViewFeatured(viewHolder, item);

        loadNewsImage(viewHolder, item, "800x360");
        ImageUtils.loadVersionedImage(viewHolder.imgSource, item.getNewsSourceImage(), "225x75", 0);
    }

    public final void loadNewsImage(NewsViewHolder viewHolder, NewsItem item, String size) {
        try {
            // Team placeholder items load their placeholder image at a fixed "704x656", ignoring
            // size; other items load the article URL at the requested size.
            if (item.isTeamPlaceholder()) {
                ImageUtils.loadVersionedImage(viewHolder.articleImageView, item.getImagePlaceholder(), "704x656",
                        R.drawable.news_article_placeholder_bak);
            } else {
                ImageUtils.loadNewsImage(viewHolder.articleImageView, item.getImageUrl(), size);
            }
        }
        catch (Exception ex) {
            Timber.e(ex, "Can't load image");
            viewHolder.articleImageView.setImageResource(R.drawable.news_article_placeholder_bak);
        }
    }

    public final void bindViewFeatured(NewsViewHolder viewHolder, NewsItem item) {
        String featuredHeadline = item.getFeaturedHeadline();
        // The featured label and image go together: both show only for a non-empty featured
        // headline and are hidden otherwise, so recycled rows lose an earlier label.
        boolean featuredVisible = !TextUtils.isEmpty(featuredHeadline);

        viewHolder.txtFeatured.setVisibility(featuredVisible ? View.VISIBLE : View.GONE);
        viewHolder.imgFeatured.setVisibility(featuredVisible ? View.VISIBLE : View.GONE);
        if (!featuredVisible) {
            return;
        }

        viewHolder.txtFeatured.setText(featuredHeadline);
        try {
            viewHolder.txtFeatured.setBackgroundColor(Color.parseColor(item.getFeaturedColor()));
        } catch (Exception ignore) { }

        ImageUtils.loadVersionedImage(viewHolder.imgFeatured, item.getFeaturedImage(), "480x45", 0);
    }

    public final void bindViewPoll(PollViewHolder viewHolder, NewsDisplayItem displayItem) {

        NewsItem item = displayItem.getNewsItem();

        viewHolder.txtTitle.setText(item.getHeadline());
        viewHolder.txtQuestion.setText(item.getQuestion());

        // The tint colours the title only when present; a string Color.parseColor rejects throws
        // from here.
        if (!TextUtils.isEmpty(item.getTintColor())) {
            viewHolder.txtTitle.setBackgroundColor(Color.parseColor(item.getTintColor()));
        }

        // Old option rows are removed first, since recycled holders keep their children.
        viewHolder.pollsContainer.removeAllViews();

        // Summed as a float so the division below gives a fraction rather than integer 0.
        float totalAnswers = 0;
        for (PollOption option : item.getPollOptions()) {
            totalAnswers += option.getCount();
        }

        for (PollOption option : item.getPollOptions()) {

            View v = inflate(R.layout.poll_line_view, viewHolder.pollsContainer);
            // Each option's share is its count over the total, or 0 when the total is 0. For
            // example, counts 3 and 1 give shares 0.75 and 0.25.
            float count = totalAnswers > 0 ? option.getCount() / totalAnswers : 0;

            View leftLine = v.findViewById(R.id.left_value_line);
            if (!TextUtils.isEmpty(item.getTintColor())) {
                // Turns "#RRGGBB" into "#50RRGGBB", which puts an alpha byte of 0x50 in front of
                // the same colour.
                leftLine.setBackgroundColor(Color.parseColor(item.getTintColor().replace("#", "#50")));
            }

            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) leftLine.getLayoutParams();
            lineParams.weight = 1.0f - count;

            TextView leftText = v.findViewById(R.id.txt_left_value);
            leftText.setText(option.getLabel());

            TextView rightText = v.findViewById(R.id.txt_right_value);
            rightText.setText(option.getCountString());

            LinearLayout.LayoutParams rightTextParams = (LinearLayout.LayoutParams) rightText.getLayoutParams();
            rightTextParams.weight = count;

            viewHolder.pollsContainer.addView(v);
        }
    }

    public final void bindViewAdsBanner(AdViewHolder viewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem item = displayItem.getNewsItem();
        if (item == null) {
            return;
        }

        // Full width and content height, replacing any params the stub layout set on the
        // container.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first bind of a position builds a banner from the item's banner list, caches it and
        // starts its ad load. Later binds reuse it without loading again, and a null result from
        // the factory returns before the holder is touched.
        BaseBannerView banner = bannerViewHash.get(position);
        if (banner == null) {
            banner = BannerViewFactory.create(viewHolder.bannerParent.getContext(), item.getBannerList());
            if (banner == null) {
                return;
            }
            bannerViewHash.put(position, banner);
            banner.loadAd();
        }

        // Drops any banner this recycled holder showed for another position.
        viewHolder.bannerParent.removeAllViews();
        viewHolder.bannerParent.setLayoutParams(bannerParams);
        // The banner's placeholder resource is set as the container's background.
        viewHolder.bannerParent.setBackgroundResource(banner.getPlaceholderResource());
        try {
            // The banner's view is first detached from any earlier parent. A failure is logged, and
            // the slot shows only the placeholder background.
            View bannerView = banner.getView();
            // ViewGroup.addView throws when the child already has a parent, which happens when the
            // cached banner still sits in the holder that showed this position before.
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            viewHolder.bannerParent.addView(bannerView);
        }
        catch (Exception e) {
            Timber.e("@@ ads loading failed -- " + e);
        }

        // The null check comes first because unboxing a missing Boolean would throw.
        if (forceAdsLoadHash.get(position) != null
                && forceAdsLoadHash.get(position)) {
            loadAdv(position);
        }

        // Written after the check, so one true request triggers loadAdv on one bind only.
        forceAdsLoadHash.put(position, false);
    }

    public final void bindViewNewsTwitterMedia(final TwitterViewHolder holder, NewsDisplayItem displayItem, int position) {

        NewsItem item = displayItem.getNewsItem();
        if (item == null) {
            return;
        }

        // With media, the media URL is what gets loaded and zoomed; the link fallback is only
        // assigned to imageUrl.
        boolean hasMedia = item.getMedia() != null;
        final String imageUrl = hasMedia ? (item.getMedia().getUrl()) : item.getLink();
        Date date = new Date(item.getDateTime());

        holder.mediaImageView.setVisibility(hasMedia ? View.VISIBLE : View.GONE);

        if (hasMedia) {
            // The URL becomes the image id that zoomImageFromThumbNew passes to the viewer.
            holder.mediaImageView.setImageId(imageUrl);
        }

        holder.imgPlayButton.setVisibility(item.hasMediaVideo() ? View.VISIBLE : View.GONE);
        holder.dateView.setText(DateUtils.getTimeSince(date));
        holder.headlineView.setText(item.getAbstractText());
        holder.nameView.setText(item.getHeadline());
        holder.subNameView.setText(item.getSubHeadline());

        ImageUtils.loadVersionedImage(holder.imgSource, item.getNewsSourceImage(), "225x75", 0);
        // The small thumbnail loads from the item's image URL with its own placeholder,
        // independent of the media image.
        ImageUtils.loadNewsImage(holder.twitterThumbnailView, item.getImageUrl(), R.drawable.news_normal_small_placeholder);

        bindDivider(holder.divider, position);

        if (!hasMedia) {
            // Without media, the sizing, loading and click handler below are skipped, and the
            // media view stays hidden.
            return;
        }

        // size media view to the available width and the media's ratio
        holder.mediaImageView.getLayoutParams().width = screenWidth;
        // The height follows the media's ratio (width / height). A ratio of 2 at width 774 gives 387px.
        holder.mediaImageView.getLayoutParams().height = (int) (screenWidth / item.getMedia().getRatio());
        Picasso.get().load(imageUrl).placeholder(R.drawable.news_twitter_media_placeholder).into(holder.mediaImageView);
        // The listener is set on mediaImageView, so v is that SMImageView.
        holder.mediaImageView.setOnClickListener(v -> {
            // start video if has video, otherwise zoom image
            if (item.hasMediaVideo()) {
                startTwitterVideo(holder.itemView.getContext(), item.getMedia());
            }
            else {
                zoomImageFromThumbNew((SMImageView) v);
            }
        });
    }

    public final void startTwitterVideo(Context ctx, NewsItem.Media media) {
        Intent intent = new Intent(ctx, NewsTwitterVideoDialogActivity.class);
        // The media object travels as an Intent extra under "news_media".
        intent.putExtra("news_media", media);
        ctx.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so RecyclerView never calls getItem on it.
        return items != null ? items.size() : 0;
    }

    @Override
    public NewsDisplayItem getItem(int index) {
        // Throws for an index outside the list, as List.get does.
        return items.get(index);
    }

    public List<NewsItem> getNewsItemList() {
        // Keeps display order and skips rows whose getNewsItem is null; a null items list throws
        // here.
        ArrayList<NewsItem> list = new ArrayList<>(items.size());
        for (NewsDisplayItem item : items) {
            NewsItem newsItem = item.getNewsItem();
            if (newsItem != null) {
                list.add(newsItem);
            }
        }

        return list;
    }

    // Hook for subclasses; does nothing here.
    public void loadAdv(int position) {
    }

    /**
     * Every field is a required ButterKnife binding, so both video layouts must contain each of
     * these ids or bind throws.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video) public ImageView imgVideo;
        @BindView(R.id.txt_featured) public TextView txtFeatured;
        @BindView(R.id.img_featured) public ImageView imgFeatured;
        @BindView(R.id.headline_text) public TextView txtHeading;
        @BindView(R.id.txt_date) public TextView txtDate;
        @BindView(R.id.divider) public View divider;

        public VideoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The container receives one inflated tag view per tag in bindTagView.
     */
    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container) public ViewGroup container;
        public TagsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class SeeAllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_see_all) public TextView text;

        public SeeAllViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        @Nullable @BindView(R.id.banner_parent) public ViewGroup bannerParent;

        public AdViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_article_image)
        public ImageView articleImageView;

        @Nullable @BindView(R.id.img_news_source) public ImageView imgSource;
        @Nullable @BindView(R.id.txt_article) public TextView txtArticle;
        @Nullable @BindView(R.id.image) public ImageView image;

        @BindView(R.id.txt_featured) public TextView txtFeatured;
        @BindView(R.id.img_featured) public ImageView imgFeatured;

        @BindView(R.id.headline_text) public TextView headlineView;
        @BindView(R.id.date_text) public TextView dateView;
        @Nullable @BindView(R.id.divider) public View divider;

        public NewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * All bindings are required, so the web item layout must hold every id listed.
     */
    public static class TwitterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.twitter_image) public ImageView twitterThumbnailView;
        @BindView(R.id.twitter_name) public TextView nameView;
        @BindView(R.id.twitter_subname) public TextView subNameView;
        @BindView(R.id.twitter_text) public TextView headlineView;
        @BindView(R.id.twitter_date) public TextView dateView;
        @BindView(R.id.img_news_source) public ImageView imgSource;
        @BindView(R.id.media_view) public View mediaView;
        @BindView(R.id.media_image_view) public SMImageView mediaImageView;
        @BindView(R.id.img_play_button) public View imgPlayButton;
        @BindView(R.id.player_view) public SimpleExoPlayerView playerView;
        @BindView(R.id.divider) public View divider;

        public TwitterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Option rows are inflated into pollsContainer on each bind.
     */
    public static class PollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.txt_question) public TextView txtQuestion;
        @BindView(R.id.polls_container) public ViewGroup pollsContainer;

        public PollViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Both texts are hidden when empty by bindHeaderView.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.txt_sub_title) public TextView txtSubTitle;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
