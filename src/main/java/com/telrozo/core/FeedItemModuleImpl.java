/*
 * The shared feed parser and view builder fall back to this module for types they don't handle
 * themselves. Here both fallbacks log the type at debug level through Timber and produce nothing
 * to show: parse returns a null item and createView an empty stub layout.
 */
package com.telrozo.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.HashMap;

import nba.live.R;

import timber.log.Timber;

/**
 * The feed item module of this app. It adds no feed item types of its own (the cricket charts
 * belong to cricket apps), so the types the shared parser and views leave to it are dropped.
 */
public class FeedItemModuleImpl implements FeedItemModule {

    /**
     * Shows nothing for a type that has no view here: an empty stub, as for an item whose view
     * can't be built.
     */
    @Override
    public View createView(Context context, ViewGroup root, VisualStatStyles.BaseFeedItem feedItem) {
        Timber.d("@@ no view for feed item type " + feedItem.getType());
        // attachToRoot is false, so the stub gets root's layout params but is returned unattached
        // for the caller to add; true would attach it and return root instead.
        return LayoutInflater.from(context).inflate(R.layout.empty_stub, root, false);
    }

    /**
     * Null drops the item, as for an item that can't be read.
     */
    @Override
    public VisualStatStyles.BaseFeedItem parse(FeedItemDisplayFragment.FeedItemType type, HashMap<String, Object> itemMap) {
        Timber.d("@@ feed item type not handled: " + type);
        return null;
    }
}
