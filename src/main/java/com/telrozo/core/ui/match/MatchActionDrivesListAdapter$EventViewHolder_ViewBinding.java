/*
 * Links an EventViewHolder to its row's views and later releases them. The constructor finds the
 * comment image and three text views by id in the source view, failing if one is absent or of the
 * wrong type. unbind clears those fields and the stored holder.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchActionDrivesListAdapter$EventViewHolder_ViewBinding implements Unbinder {
  public MatchActionDrivesListAdapter.EventViewHolder target;

  public MatchActionDrivesListAdapter$EventViewHolder_ViewBinding(
      MatchActionDrivesListAdapter.EventViewHolder target, View source) {
    this.target = target;

    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.txtHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header_text, "field 'txtHeaderText'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
    target.txtSecondaryText = Utils.findRequiredViewAsType(source, R.id.txt_secondary_text, "field 'txtSecondaryText'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchActionDrivesListAdapter.EventViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgComment = null;
    target.txtHeaderText = null;
    target.txtText = null;
    target.txtSecondaryText = null;
  }
}
