/*
 * Fills the player row holder's stat container, name text, rating view, team flag, favourite icon
 * and bottom separator from the inflated row view, and clears them on unbind.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchPlayerStatItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MatchPlayerStatItemAdapter.ItemViewHolder target;

  public MatchPlayerStatItemAdapter$ItemViewHolder_ViewBinding(MatchPlayerStatItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.statsContainer = Utils.findRequiredViewAsType(source, R.id.player_stat_item_container, "field 'statsContainer'", LinearLayout.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerName'", TextView.class);
    // The rating view and separator are fetched as plain views with no type cast, since only their
    // layout params and background are changed.
    target.viewRaiting = Utils.findRequiredView(source, R.id.view_raiting, "field 'viewRaiting'");
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.player_team_flag, "field 'imgFlag'", ImageView.class);
    target.favImgFlag = Utils.findRequiredViewAsType(source, R.id.player_favorite_image, "field 'favImgFlag'", ImageView.class);
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
  }

  @Override
  public void unbind() {
    MatchPlayerStatItemAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statsContainer = null;
    target.playerName = null;
    target.viewRaiting = null;
    target.imgFlag = null;
    target.favImgFlag = null;
    target.bottomSeparator = null;
  }
}
