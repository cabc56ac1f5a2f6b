/*
 * Feeds a RecyclerView grid from a list of CollectionItem. The RecyclerView asks getItemCount for
 * the size, onCreateViewHolder inflates collection_grid_item and binds its three views through
 * ButterKnife, and onBindViewHolder fills each reused cell from getItem. The list is kept by
 * reference, not copied, so changes to it show only after the caller notifies the adapter.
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
 * Grid of all collections: each cell shows the collection's thumbnail, title and type title.
 */
public class CollectionGridAdapter extends RecyclerView.Adapter<CollectionGridAdapter.CollectionGridViewHolder>
        implements BaseRecyclerAdapter<CollectionItem> {

    /**
     * Public and may be null; getItemCount and getItem both treat a null list as empty.
     */
    public List<CollectionItem> items;

    public static class CollectionGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item)
        public ImageView imgItem;
        @BindView(R.id.txt_item)
        public TextView txtItem;
        @BindView(R.id.txt_type)
        public TextView txtType;

        public CollectionGridViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public CollectionGridAdapter(List<CollectionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public CollectionGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so the layout root's LayoutParams are applied.
        return new CollectionGridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionGridViewHolder holder, int position) {
        final CollectionItem item = getItem(position);
        holder.txtItem.setText(item.getTitle());
        holder.txtType.setText(item.getTypeTitle());

        UIUtils.loadImage(holder.itemView.getContext(), item.getThumbImage(), holder.imgItem);
    }

    @Override
    public CollectionItem getItem(int position) {
        // Only the upper bound is checked: with 3 items, position 3 or more returns null.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }
}
