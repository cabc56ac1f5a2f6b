/*
 * Connects MatchLineUpsFieldFragment2's nine view fields to views found by id in the inflated
 * layout and fills its four dimension fields in pixels. The constructor does all binding at once,
 * and unbind clears the view references exactly once.
 */
package com.telrozo.core.ui.match;

import android.content.res.Resources;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchLineUpsFieldFragment2_ViewBinding implements Unbinder {
  public MatchLineUpsFieldFragment2 target;

  public MatchLineUpsFieldFragment2_ViewBinding(MatchLineUpsFieldFragment2 target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has the wrong type, so the
    // layout must contain all nine ids.
    target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.field_layout, "field 'fieldLayout'", AbsoluteLayout.class);
    target.homePanel = Utils.findRequiredView(source, R.id.home_panel, "field 'homePanel'");
    target.awayPanel = Utils.findRequiredView(source, R.id.away_panel, "field 'awayPanel'");
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgAway = Utils.findRequiredViewAsType(source, R.id.img_away, "field 'imgAway'", ImageView.class);
    target.txtAway = Utils.findRequiredViewAsType(source, R.id.txt_away, "field 'txtAway'", TextView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.subsRow1 = Utils.findRequiredViewAsType(source, R.id.substitutions_row1, "field 'subsRow1'", LinearLayout.class);
    target.subsRow2 = Utils.findRequiredViewAsType(source, R.id.substitutions_row2, "field 'subsRow2'", LinearLayout.class);

    Resources res = source.getContext().getResources();
    // getDimensionPixelSize converts each dimension to whole pixels, and setupPlayerViewPosition
    // and setupFlagsIgAvailable use these values directly.
    target.playerViewSize = res.getDimensionPixelSize(R.dimen.match_lineup_player_size);
    target.sideFieldMargin = res.getDimensionPixelSize(R.dimen.match_lineups_margin);
    target.playerMargin = res.getDimensionPixelSize(R.dimen.match_lineups_player_margin);
    target.dp52 = res.getDimensionPixelSize(R.dimen.dp52);
  }

  @Override
  public void unbind() {
    MatchLineUpsFieldFragment2 target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the int dimension fields keep their values.
    target.fieldLayout = null;
    target.homePanel = null;
    target.awayPanel = null;
    target.imgHome = null;
    target.imgAway = null;
    target.txtAway = null;
    target.txtHome = null;
    target.subsRow1 = null;
    target.subsRow2 = null;
  }
}
