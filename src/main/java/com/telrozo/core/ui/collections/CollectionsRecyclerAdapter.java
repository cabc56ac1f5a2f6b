/*
 * Adapts a list of CollectionItem for a RecyclerView, inflating collection_item for each cell and
 * binding its image and title through ButterKnife. onCreateViewHolder reads isHeader once per
 * holder to hide or show the title. onBindViewHolder sets the title text either way and loads the
 * thumbnail.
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

import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

/**
 * Shows a strip of collections, each as its thumbnail with its title. Header strips (under the
 * collections header image, and the related collections of a detail screen) show the thumbnails
 * alone.
 */
public class CollectionsRecyclerAdapter extends RecyclerView.Adapter<CollectionsRecyclerAdapter.CollectionViewHolder>
        implements BaseRecyclerAdapter<CollectionItem> {

    /**
     * Kept by reference and may be null; null counts as zero items.
     */
    public List<CollectionItem> items;
    /**
     * Read only when a holder is created, so changing it later affects only holders created
     * afterwards.
     */
    public boolean isHeader;

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item)
        public ImageView imgItem;
        @BindView(R.id.txt_item)
        public TextView txtItem;

        public CollectionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public CollectionsRecyclerAdapter(List<CollectionItem> items, boolean isHeader) {
        this.items = items;
        this.isHeader = isHeader;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CollectionViewHolder holder = new CollectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_item, parent, false));
        // Set at creation rather than in onBindViewHolder because it is the same for every cell of
        // this adapter, and reused holders keep it.
        holder.txtItem.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        final CollectionItem item = getItem(position);
        holder.txtItem.setText(item.getTitle());

        UIUtils.loadImage(holder.itemView.getContext(), item.getThumbImage(), holder.imgItem);
    }

    @Override
    public CollectionItem getItem(int position) {
        // With 5 items, positions 5 and up give null.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }
}
