/*
 * Shows a list of MediaItem entries as rows of the media_item layout, each with a title, a length
 * text and an image loaded through UIUtils. The whole list shares one display mode, taken from the
 * first item's type in the constructor. Each new holder is styled once by that mode in
 * onCreateViewHolder: video and audio get a visible play button, and audio also gets a square
 * image. onBindViewHolder then only fills in text and image for each position.
 */
package com.telrozo.core.ui.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.MediaItem;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

public class MediaRecyclerAdapter extends RecyclerView.Adapter<MediaRecyclerAdapter.MediaViewHolder>
        implements BaseRecyclerAdapter<MediaItem> {

    public List<MediaItem> items;
    /**
     * Type of the first item, applied to every row, so a list of mixed types is styled by its
     * first entry; it stays null when the constructor receives no items.
     */
    public String viewType;

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item)
        public ImageView imgItem;
        @BindView(R.id.txt_item)
        public TextView txtItem;
        @BindView(R.id.txt_length)
        public TextView txtLength;
        @BindView(R.id.btn_play)
        public ImageView btnPlay;

        public MediaViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public MediaRecyclerAdapter(List<MediaItem> items) {
        // An empty input leaves both items and viewType null, and getItemCount then reports 0
        // rows.
        if (Utils.isEmpty(items) || items.size() == 0) {
            return;
        }

        this.items = items;
        viewType = items.get(0).getType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MediaViewHolder holder = new MediaViewHolder(LayoutInflater.from(parent.getContext())
                                                                   .inflate(R.layout.media_item, parent, false));
        // Styling runs here rather than in onBindViewHolder, so it happens once per created holder
        // and is kept when the holder is recycled.
        setupView(holder);

        return holder;
    }

    public final void setupView(MediaViewHolder holder) {
        // Any type other than these three cases leaves the layout's defaults untouched, the same
        // as the article case.
        switch (viewType) {
            case "brightcoveVideo":
                setupPlayView(holder);
                break;
            case "article":
                break;
            case "audio":
                setupPlayView(holder);
                // Copies the layout-param width into the height so the audio image takes a square
                // shape.
                holder.imgItem.getLayoutParams().height = holder.imgItem.getLayoutParams().width;
                break;
        }
    }

    public final void setupPlayView(MediaViewHolder holder) {
        holder.btnPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        final MediaItem item = getItem(position);
        holder.txtItem.setText(item.getTitle());
        holder.txtLength.setText(item.getLengthString());

        UIUtils.loadImage(holder.itemView.getContext(), item.getImage(), holder.imgItem);
    }

    @Override
    public MediaItem getItem(int position) {
        // Returns null instead of throwing when no list is set or the position is at or past the
        // end.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }
}
