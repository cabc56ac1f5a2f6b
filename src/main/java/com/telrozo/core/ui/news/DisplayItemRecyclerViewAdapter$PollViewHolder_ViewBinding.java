/*
 * Fills a poll row holder's title, question and option container from its row view at
 * construction, and nulls them in unbind(), which may be called only once.
 */
package com.telrozo.core.ui.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

/**
 * Binds PollViewHolder's view fields from its layout, and unbind() clears them again.
 */
public class DisplayItemRecyclerViewAdapter$PollViewHolder_ViewBinding implements Unbinder {
  public DisplayItemRecyclerViewAdapter.PollViewHolder target;

  @UiThread
  public DisplayItemRecyclerViewAdapter$PollViewHolder_ViewBinding(DisplayItemRecyclerViewAdapter.PollViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    // The option container only has to be a ViewGroup of some kind. All three ids are required,
    // and a missing one throws IllegalStateException naming the field.
    target.pollsContainer = Utils.findRequiredViewAsType(source, R.id.polls_container, "field 'pollsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayItemRecyclerViewAdapter.PollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard against a repeat unbind() depends on this reset.
    this.target = null;

    target.txtTitle = null;
    target.txtQuestion = null;
    target.pollsContainer = null;
  }
}
