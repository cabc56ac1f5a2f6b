/*
 * Connects ReviewBottomSheet's three annotated fields to views in a given layout and clears them
 * again. The constructor looks up each id and requires it to exist with the expected type. unbind
 * nulls the fields and the target, so it can run only once.
 */
package com.telrozo.core.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class ReviewBottomSheet_ViewBinding implements Unbinder
{
    public ReviewBottomSheet target;

    public ReviewBottomSheet_ViewBinding(ReviewBottomSheet target, View source)
    {
        this.target = target;

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
        target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
        target.reviewImageView = Utils.findRequiredViewAsType(source, R.id.review_top_image, "field 'reviewImageView'", AppCompatImageView.class);
    }

    @Override
    public void unbind()
    {
        ReviewBottomSheet target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.btnGo = null;
        target.reviewImageView = null;
    }
}
