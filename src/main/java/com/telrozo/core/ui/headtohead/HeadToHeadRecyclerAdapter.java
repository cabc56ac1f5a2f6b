/*
 * Holds the head-to-head feed items for a RecyclerView and builds each item's whole view in
 * onCreateViewHolder through FeedItemDisplayFragment. Because getItemViewType returns the
 * position, every row gets its own view type, and nothing is bound afterwards. The left and right
 * colors are passed to each item view, and only position 0 is flagged as first. Ad items store
 * their ad id in adsKey as their views are created.
 */
package com.telrozo.core.ui.headtohead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.AdItem;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.List;

public class HeadToHeadRecyclerAdapter extends RecyclerView.Adapter {

	
	public class ItemViewHolder extends RecyclerView.ViewHolder {

		public ItemViewHolder(View item) {
			super(item);
		}
	}

	public String leftColor, rightColor;
	public List<VisualStatStyles.BaseFeedItem> items;
    public String adsKey;

	public HeadToHeadRecyclerAdapter(List<VisualStatStyles.BaseFeedItem> items, String leftColor, String rightColor) {
		this.leftColor = leftColor;
		this.rightColor = rightColor;
		this.items=items;
	}



	@Override
	public int getItemCount() {
		// A null list counts as empty, so no view holders are created.
		if (items == null)
			return 0;
		else
			return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    // Each position gets its own view type, so onCreateViewHolder builds the view for that item
    @Override
    public int getItemViewType(int position) {
        return position;
    }

	/**
	 * Empty on purpose: each view is complete when created, because its view type is its position.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


		VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem) getItem(viewType);
        // adsKey keeps only the id of the ad item created most recently.
        if (item.getType()== FeedItemDisplayFragment.FeedItemType.AD) {
            adsKey = ((VisualStatStyles.AdItem) item).getAdItemId();
        }
		View v = FeedItemDisplayFragment.getInstance().getViewForFeedItem(parent.getContext(), parent, item,
				null, false,
				SMApplicationCore.getScreenWidth(), true, viewType==0, leftColor, rightColor, "head to head");
        // When no view is produced, an empty TextView stands in so that the holder never wraps
        // null.
        if(v == null) {
            v = new TextView(parent.getContext());
        }
        v.setDrawingCacheEnabled(true);
		return new ItemViewHolder(v);
	}

}
