/*
 * Copies the header holder's three team radio buttons, the column radio group and the favourite
 * header image out of the inflated view, and clears them again on unbind.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchPlayerStatItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public MatchPlayerStatItemAdapter.HeaderViewHolder target;

  public MatchPlayerStatItemAdapter$HeaderViewHolder_ViewBinding(MatchPlayerStatItemAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has another type,
    // so the header layout must hold all five views.
    target.rdbTeamAll = Utils.findRequiredViewAsType(source, R.id.rdb_stats_all, "field 'rdbTeamAll'", RadioButton.class);
    target.rdbTeamHome = Utils.findRequiredViewAsType(source, R.id.rdb_stats_home, "field 'rdbTeamHome'", RadioButton.class);
    target.rdbTeamAway = Utils.findRequiredViewAsType(source, R.id.rdb_stats_away, "field 'rdbTeamAway'", RadioButton.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.players_buttons, "field 'buttons'", RadioGroup.class);
    target.playerFavHeader = Utils.findRequiredViewAsType(source, R.id.player_favorite_image_header, "field 'playerFavHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchPlayerStatItemAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbTeamAll = null;
    target.rdbTeamHome = null;
    target.rdbTeamAway = null;
    target.buttons = null;
    target.playerFavHeader = null;
  }
}
