/*
 * Offers to open a URL outside the app from a bottom sheet. newInstance stores the URL in the
 * arguments, onCreateDialog inflates the sheet and wires its two views, and startLink fires an
 * ACTION_VIEW intent for the URL. Either choice dismisses the sheet.
 */
package com.telrozo.core.ui.onboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.SMApplicationCore;

import nba.live.R;

import timber.log.Timber;

public class WebLinkBottomSheet extends BottomSheetDialogFragment {
    
    @BindView(R.id.txt_open)
    public View txtOpen;

    @BindView(R.id.txt_cancel)
    public View txtCancel;

    public static WebLinkBottomSheet newInstance(String url) {
        Bundle args = new Bundle();
        // startLink reads the URL back under this key.
        args.putString("remote_item_url", url);
        WebLinkBottomSheet fragment = new WebLinkBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.bottom_sheet_web_link, null);
        dialog.setContentView(view);
        // Binding fills txtOpen and txtCancel, so it must come before the listeners below are set.
        ButterKnife.bind(this, view);
        txtOpen.setOnClickListener(view1 -> startLink(view1));

        txtCancel.setOnClickListener(view1 -> dismiss());

        return dialog;
    }


    public final void startLink(View v){
        try {
            SMApplicationCore.getInstance().trackScreen("News Web View");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "News Web View");
            String url = getArguments().getString("remote_item_url");
            // An empty or missing URL launches nothing, and the sheet still closes through
            // finally.
            if (!TextUtils.isEmpty(url)) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                v.getContext().startActivity(launchBrowser);
            }
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Can't start activity");
        } finally {
            // Runs on every path, so the sheet closes whether the link opened, was empty or
            // failed.
            dismiss();
        }
    }
}
