/*
 * Connects an AdViewHolder to the optional banner container found in the source view, and clears
 * that reference on unbind; the constructor must run before unbind.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class DisplayItemRecyclerViewAdapter$AdViewHolder_ViewBinding implements Unbinder {
    public DisplayItemRecyclerViewAdapter.AdViewHolder target;

    @UiThread
    public DisplayItemRecyclerViewAdapter$AdViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.AdViewHolder target, View source) {
        this.target = target;

        target.bannerParent = Utils.findOptionalViewAsType(source, R.id.banner_parent, "field 'bannerParent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisplayItemRecyclerViewAdapter.AdViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerParent = null;
    }
}
