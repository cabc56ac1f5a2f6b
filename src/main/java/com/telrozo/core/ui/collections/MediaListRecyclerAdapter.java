/*
 * Binds MediaItems into a vertical list whose first row also shows the item count and whose second
 * row uses a large layout unless the list is headless. Rows after the first get a 16dp top margin
 * on the image. Video-style rows show a play icon and length unless the first item's type is
 * "article". getItem also serves BaseRecyclerAdapter lookups for click handling.
 */
package com.telrozo.core.ui.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.MediaItem;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

public class MediaListRecyclerAdapter extends RecyclerView.Adapter<MediaListRecyclerAdapter.MediaListViewHolder>
        implements BaseRecyclerAdapter {

    /**
     * View type 0 selects the large layout; both constants inflate the normal layout.
     */
    private static final int ARTICLE_VIEWTYPE = 1;
    private static final int ARTICLE_VIEWTYPE_HEADER = 2;

    public List<MediaItem> items;
    /**
     * Taken from the first item and applied to every row, so a list is styled by its first
     * element's type.
     */
    public String viewType;
    public boolean headLess = false;


    /**
     * With an empty or null list, items stays null and getItemCount reports 0.
     */
    public MediaListRecyclerAdapter(List<MediaItem> items) {
        if (Utils.isEmpty(items) || items.size() == 0) {
            return;
        }
        this.items = items;
        this.viewType = items.get(0).getType();
    }

    public MediaListRecyclerAdapter(List<MediaItem> items, boolean headLess) {
        this(items);
        this.headLess = headLess;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MediaItem getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * For a three-item list that is not headless, the types are 2, 0, 1, giving normal, large and
     * normal layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ARTICLE_VIEWTYPE_HEADER;
        }

        // The second item uses the large layout unless the list is headless
        if (position == 1 && !headLess) {
            return 0;
        }

        return ARTICLE_VIEWTYPE;
    }

    @Override
    public MediaListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.media_list_item_large : R.layout.media_list_item, parent, false);
        MediaListViewHolder holder = new MediaListViewHolder(v);
        // Play and length visibility depend only on the list type, so they are set once per
        // created holder instead of on every bind.
        setupView(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MediaListViewHolder holder, int position) {
        setupHeader(holder, position);
        MediaItem mediaItem = getItem(position);
        holder.txtItem.setText(mediaItem.getTitle());
        holder.txtDate.setText(DateUtils.getTimeSince(mediaItem.getDatetime()));
        // The length value is multiplied by 1000 as seconds to milliseconds, for example 90
        // becomes 90000 before formatting.
        holder.txtLength.setText(DateUtils.getTimeFromMillis(mediaItem.getLength() * 1000L));

        UIUtils.loadImage(holder.itemView.getContext(), mediaItem.getImage(), holder.imgItem);
    }

    /**
     * Both the count visibility and the image margin are set for every position, because recycled
     * holders may have been bound at position 0 before.
     */
    public final void setupHeader(MediaListViewHolder holder, int position) {
        Context context = holder.imgItem.getContext();
        holder.txtCount.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The count is passed as a string argument to the items_count resource, for example "12".
        holder.txtCount.setText(context.getString(R.string.items_count, ""+getItemCount()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgItem.getLayoutParams();
        // The margin is applied by changing the existing layout params object in place.
        params.topMargin = position != 0 ? UIUtils.getPixelsForDip(context,16) : 0;

    }

    public final void setupView(MediaListViewHolder holder) {
        if (!viewType.equals("article")) {
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.txtLength.setVisibility(View.VISIBLE);
        }
    }

    public static class MediaListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item)
        public ImageView imgItem;
        @BindView(R.id.txt_item)
        public TextView txtItem;
        @BindView(R.id.txt_date)
        public TextView txtDate;
        @BindView(R.id.txt_length)
        public TextView txtLength;
        @BindView(R.id.img_play)
        public ImageView imgPlay;
        @BindView(R.id.txt_items_count)
        public TextView txtCount;

        public MediaListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
