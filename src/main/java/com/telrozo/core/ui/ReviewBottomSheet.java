/*
 * Shows a bottom sheet asking the user to rate the app, with image, heading, subheading and two
 * button labels taken from remote config. onCreateDialog inflates the layout, binds the buttons
 * and image, and starts a config fetch. setupView fills in the texts only when that fetch
 * completes, so until then the layout's own texts show. The right button opens the store listing
 * through startReview and the left one just dismisses; both log the label that was tapped.
 */
package com.telrozo.core.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import nba.live.R;

public class ReviewBottomSheet extends BottomSheetDialogFragment
{
    /**
     * Behaviour of the sheet's parent container, kept so callers can change the sheet's state.
     */
    public BottomSheetBehavior behavior;
    public FirebaseRemoteConfig remoteConfig;

    @BindView(R.id.btn_close)
    public Button btnClose;
    @BindView(R.id.btn_go)
    public Button btnGo;
    @BindView(R.id.review_top_image)
    public AppCompatImageView reviewImageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        final View
            view = View.inflate(getContext(), R.layout.bottom_sheet_review, null);
        dialog.setContentView(view);

        // Binding must follow setContentView and come before the listeners, which use the bound
        // buttons.
        ButterKnife.bind(this, view);

        this.remoteConfig = SMApplicationCore.getInstance().getFirebaseRemoteConfig();

        // Cached values younger than one hour are reused instead of fetched again. setupView runs
        // on success and failure alike and reads whatever values are active.
        remoteConfig.fetch(TimeUnit.HOURS.toMillis(1)).addOnCompleteListener(new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(Task<Void> task)
            {
                if (task.isSuccessful())
                {
                    // Activating makes the fetched values visible to getString; after a failure
                    // the earlier values stay.
                    remoteConfig.activate();
                }
                setupView(view);
            }
        });

        btnClose.setOnClickListener(v ->
        {
            dismiss();
            // The label is read at tap time, so the event records the remote text.
            SMApplicationCore.getInstance().trackFBEvent("Review Selection", "Review Option Selected", btnClose.getText().toString());
        });

        btnGo.setOnClickListener(v ->
        {
            startReview();
            SMApplicationCore.getInstance().trackFBEvent("Review Selection", "Review Option Selected", btnGo.getText().toString());
        });

        // The sheet behaviour belongs to the content view's parent, which exists only after
        // setContentView.
        behavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }

    /**
     * review_heading_text is used as a format string with the app name as its argument; the
     * remaining texts are copied straight from config.
     */
    public final void setupView(View view)
    {
        Picasso.get().load(ImageUtils.createVersionedImageUrl(getActivity(), this.remoteConfig.getString("review_top_image"), "72x72")).error(R.drawable.android_raiting_ic_five_stars).into(reviewImageView);

        String
            title = this.remoteConfig.getString("review_heading_text");

        // getResources and getString throw IllegalStateException once the fragment is detached,
        // and the fetch can finish after a dismissal; in that case the heading falls back to fixed
        // text.
        try
        {
            // An empty remote_config_app_name falls back to app_name.
            String
                app_name = getResources().getString(R.string.remote_config_app_name);
            ((TextView) view.findViewById(R.id.txt_welcome_heading)).setText(String.format(title, TextUtils.isEmpty(app_name) ? getString(R.string.app_name) : app_name));
        }
        catch (IllegalStateException e)
        {
            ((TextView) view.findViewById(R.id.txt_welcome_heading)).setText("Enjoying our App?");
        }
        ((TextView) view.findViewById(R.id.txt_welcome_subheading)).setText(this.remoteConfig.getString("review_subheading_text"));
        ((Button) view.findViewById(R.id.btn_go)).setText(this.remoteConfig.getString("review_right_button_text"));
        ((Button) view.findViewById(R.id.btn_close)).setText(this.remoteConfig.getString("review_left_button_text"));
    }

    /**
     * Dismisses first, then fills play_store_url with a fixed package id and opens it in whatever
     * app handles ACTION_VIEW for that URI.
     */
    public final void startReview()
    {
        this.dismiss();

        String
            appPackageName = getResources().getString(R.string.play_store_url, "nba.live");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName)));
    }
}
