/*
 * Looks up a TV guide row's team names, team logos and channel table in the row layout and stores
 * them on its view holder, then clears all five fields on unbind. The adapter builds a holder for
 * each new row, and unbinding twice throws because target is already null.
 */
package com.telrozo.core.ui.tvguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TVGuideFragment$TVGuideItemViewHolder_ViewBinding implements Unbinder {
  public TVGuideFragment.TVGuideItemViewHolder target;

  @UiThread
  public TVGuideFragment$TVGuideItemViewHolder_ViewBinding(
      TVGuideFragment.TVGuideItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the required lookup throw, so the
    // tvguide_list_item layout must provide all five views.
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home_team, "field 'txtHome'", TextView.class);
    target.txtAway = Utils.findRequiredViewAsType(source, R.id.txt_away_team, "field 'txtAway'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home_team, "field 'imgHome'", ImageView.class);
    target.imgAway = Utils.findRequiredViewAsType(source, R.id.img_away_team, "field 'imgAway'", ImageView.class);
    target.tblChannels = Utils.findRequiredViewAsType(source, R.id.tbl_channels, "field 'tblChannels'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVGuideFragment.TVGuideItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHome = null;
    target.txtAway = null;
    target.imgHome = null;
    target.imgAway = null;
    target.tblChannels = null;
  }
}
