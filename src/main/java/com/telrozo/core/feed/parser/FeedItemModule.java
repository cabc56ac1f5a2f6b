/*
 * Declares two operations: parse turns a feed item type and a key/value map into a BaseFeedItem,
 * and createView builds a View for such an item under a parent ViewGroup.
 */
package com.telrozo.core.feed.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.HashMap;

public interface FeedItemModule {
    View createView(Context context, ViewGroup root, VisualStatStyles.BaseFeedItem feedItem);

    VisualStatStyles.BaseFeedItem parse(FeedItemDisplayFragment.FeedItemType type, HashMap<String, Object> itemMap);
}
