/*
 * Fills FavoritesActivity's toolbar, its title text and its two lists, and unbind() clears them.
 * The one-argument constructor searches the window's decor view, so it works only after
 * setContentView has installed the layout; the two-argument form takes another root.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds FavoritesActivity's view fields from its layout, and unbind() clears them again.
 */
public class FavoritesActivity_ViewBinding implements Unbinder {
  public FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    // getDecorView() spans the whole window, so ids in both the toolbar and the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // txtPrimaryTitle is read from the generic R.id.text_title, so that id must be unique within
    // the activity's layout.
    target.txtPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtPrimaryTitle'", TextView.class);
    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.recycler_view_favorites, "field 'rvFavorites'", RecyclerView.class);
    target.rvPrimary = Utils.findRequiredViewAsType(source, R.id.recycler_view_primary_teams, "field 'rvPrimary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtPrimaryTitle = null;
    target.rvFavorites = null;
    target.rvPrimary = null;
  }
}
