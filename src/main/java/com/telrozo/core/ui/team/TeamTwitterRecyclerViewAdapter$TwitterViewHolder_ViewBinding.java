/*
 * Binds the four views of a tweet row holder from its item layout and clears them again. The
 * constructor resolves each id with a type check, and unbind nulls the fields once, throwing if
 * called again.
 */
package com.telrozo.core.ui.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class TeamTwitterRecyclerViewAdapter$TwitterViewHolder_ViewBinding implements Unbinder {
  public TeamTwitterRecyclerViewAdapter.TwitterViewHolder target;

  public TeamTwitterRecyclerViewAdapter$TwitterViewHolder_ViewBinding(TeamTwitterRecyclerViewAdapter.TwitterViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, and the message names the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_twitter_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_twitter_headline, "field 'txtHeadline'", TextView.class);
    target.txtSubHeadline = Utils.findRequiredViewAsType(source, R.id.txt_twitter_sub_headline, "field 'txtSubHeadline'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_twitter_text, "field 'txtText'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamTwitterRecyclerViewAdapter.TwitterViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtHeadline = null;
    target.txtSubHeadline = null;
    target.txtText = null;
  }
}
