/*
 * Looks up each view of a commentary list row by id and stores it in the matching ItemViewHolder
 * field, then clears those fields again on unbind. Lookups happen once, in the constructor, and
 * unbind may be called only once per binding.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchActionWormListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MatchActionWormListAdapter.ItemViewHolder target;

  public MatchActionWormListAdapter$ItemViewHolder_ViewBinding(MatchActionWormListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has another type,
    // so a layout lacking one of these views fails when the holder is created.
    target.commentaryTextView = Utils.findRequiredViewAsType(source, R.id.comm_item_body, "field 'commentaryTextView'", TextView.class);
    target.commentarySubText = Utils.findRequiredViewAsType(source, R.id.comm_item_clock, "field 'commentarySubText'", TextView.class);
    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.comm_item_team_image, "field 'teamIcon'", ImageView.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comm_item_icon, "field 'commentIcon'", ImageView.class);
    target.shotFieldArea = Utils.findRequiredViewAsType(source, R.id.shot_field_area, "field 'shotFieldArea'", ViewGroup.class);
    target.shotContainer = Utils.findRequiredViewAsType(source, R.id.shot_container, "field 'shotContainer'", ViewGroup.class);
    target.imgShotField = Utils.findRequiredViewAsType(source, R.id.img_shot_field, "field 'imgShotField'", ImageView.class);
    // The only optional view: it is left null when absent, which code using imgShortPlay must
    // allow for.
    target.imgShortPlay = Utils.findOptionalViewAsType(source, R.id.img_short_play, "field 'imgShortPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchActionWormListAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentaryTextView = null;
    target.commentarySubText = null;
    target.teamIcon = null;
    target.commentIcon = null;
    target.shotFieldArea = null;
    target.shotContainer = null;
    target.imgShotField = null;
    target.imgShortPlay = null;
  }
}
