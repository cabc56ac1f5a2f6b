/*
 * Binds the views of an ItemViewHolder: the constructor looks each one up in the row and stores it
 * on the holder, and unbind clears them so the holder no longer refers to the row. Six views are
 * required and throw when missing or of the wrong type. The favourite and fixture views are
 * optional and stay null when absent, so one holder class fits layouts with and without them.
 */
package com.telrozo.core.ui.favorites;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class FavoritesRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public FavoritesRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public FavoritesRecyclerAdapter$ItemViewHolder_ViewBinding(FavoritesRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail fast with the field name in the message if the layout lacks the id or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'subTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btnAdd = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // Plain findViewById returns null when the id is absent, so this field is optional too, with
    // no type check.
    target.favouriteItem = source.findViewById(R.id.favourite_item);
    // From here on every lookup is optional; these views are only present in layouts that show a
    // team's match.
    target.favouriteItemContainer = Utils.findOptionalViewAsType(source, R.id.favourite_item_container, "field 'favouriteItemContainer'", RelativeLayout.class);
    target.favouriteTeamNameHome = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_home, "field 'favouriteTeamNameHome'", TextView.class);
    target.favouriteTeamNameAway = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_away, "field 'favouriteTeamNameAway'", TextView.class);
    target.favouriteHomeTeamScore = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_home_score, "field 'favouriteHomeTeamScore'", TextView.class);
    target.favouriteTeamScoreDivider = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_divider, "field 'favouriteTeamScoreDivider'", TextView.class);
    target.favouriteAwayTeamScore = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_away_score, "field 'favouriteAwayTeamScore'", TextView.class);
    target.favouriteTeamMatchDate = Utils.findOptionalViewAsType(source, R.id.txt_favourite_team_fixture_date, "field 'favouriteTeamMatchDate'", TextView.class);
    target.favouriteTeamImgHome = Utils.findOptionalViewAsType(source, R.id.img_favourite_team_fixture_home, "field 'favouriteTeamImgHome'", ImageView.class);
    target.favouriteTeamImgAway = Utils.findOptionalViewAsType(source, R.id.img_favourite_team_fixture_away, "field 'favouriteTeamImgAway'", ImageView.class);
    target.favInvImage = Utils.findOptionalViewAsType(source, R.id.favourite_invisible_image, "field 'favInvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesRecyclerAdapter.ItemViewHolder target = this.target;
    // unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any field added above must also be
    // cleared here.
    target.title = null;
    target.subTitle = null;
    target.image = null;
    target.btnAdd = null;
    target.imgAdd = null;
    target.checkBox = null;
    target.favouriteItem = null;
    target.favouriteItemContainer = null;
    target.favouriteTeamNameHome = null;
    target.favouriteTeamNameAway = null;
    target.favouriteHomeTeamScore = null;
    target.favouriteTeamScoreDivider = null;
    target.favouriteAwayTeamScore = null;
    target.favouriteTeamMatchDate = null;
    target.favouriteTeamImgHome = null;
    target.favouriteTeamImgAway = null;
    target.favInvImage = null;
  }
}
