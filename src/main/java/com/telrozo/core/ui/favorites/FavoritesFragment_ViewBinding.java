/*
 * Binds the five views FavoritesFragment uses, finding each by id in the fragment's inflated root
 * and casting it to its widget type, and sets them back to null on unbind. The fragment triggers
 * this binding through ButterKnife.bind in onCreateView. Unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  public FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup fail, and the quoted field name
    // appears in the error message.
    target.txtPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtPrimaryTitle'", TextView.class);
    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.recycler_view_favorites, "field 'rvFavorites'", RecyclerView.class);
    target.rvPrimary = Utils.findRequiredViewAsType(source, R.id.recycler_view_primary_teams, "field 'rvPrimary'", RecyclerView.class);
    target.emptyFooter = Utils.findRequiredViewAsType(source, R.id.empty_footer, "field 'emptyFooter'", TextView.class);
    target.appStrip = Utils.findRequiredViewAsType(source, R.id.app_strip, "field 'appStrip'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrimaryTitle = null;
    target.rvFavorites = null;
    target.rvPrimary = null;
    target.emptyFooter = null;
    target.appStrip = null;
  }
}
