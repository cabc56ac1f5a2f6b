/*
 * Fills HomeActivity's view fields by looking up each id under a source view, and reads one
 * dimension and two drawables from that view's context; unbind later drops the view references.
 * The constructor must run before unbind, and unbind may run only once per binding, because a
 * second call finds target already null and throws.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import nba.live.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  public HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;
    // Butterknife's required lookups fail at once when the id is missing from the layout, and the
    // quoted text names the field in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.sideListView = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'sideListView'", ListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomView'", BottomNavigationViewEx.class);
    target.bottomMsgPanel = Utils.findRequiredViewAsType(source, R.id.bottom_message_panel, "field 'bottomMsgPanel'", LinearLayout.class);
    target.btnCloseBottomMsg = Utils.findRequiredViewAsType(source, R.id.btn_bottom_msg_close, "field 'btnCloseBottomMsg'", ImageButton.class);
    target.collapseView = Utils.findRequiredView(source, R.id.collapse_view, "field 'collapseView'");
    target.collapseStub = Utils.findRequiredView(source, R.id.collapse_view_stub, "field 'collapseStub'");
    target.rvCompetitions = Utils.findRequiredViewAsType(source, R.id.rv_competitions, "field 'rvCompetitions'", RecyclerView.class);
    // Resources come from the source view's context, so they follow that view's configuration and
    // theme.
    Context context = source.getContext();
    target.backdropTranslate = context.getResources().getDimensionPixelSize(R.dimen.actionbar_filter_collapse_height);
    target.openIcon = ContextCompat.getDrawable(context, R.drawable.filter_menu);
    target.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_white_24dp);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; backdropTranslate and the two icons keep their values after
    // unbind.
    target.drawer = null;
    target.sideListView = null;
    target.tabLayout = null;
    target.bottomView = null;
    target.bottomMsgPanel = null;
    target.btnCloseBottomMsg = null;
    target.collapseView = null;
    target.collapseStub = null;
    target.rvCompetitions = null;
  }
}
