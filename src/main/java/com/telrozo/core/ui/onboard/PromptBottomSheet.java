/*
 * Built by newInstance with the pages and the prompt in its arguments; onCreateDialog reads them
 * back, restores the saved page index, inflates the sheet and shows the current page. The Back and
 * Next buttons move pageIndex through the pages, and every change calls showPage to redraw title,
 * subtitle, image and button labels. Finishing records the prompt as finished and not pending in
 * SettingsManager, while putting off records it as pending and raises its count; PromptSelect
 * reads both to decide whether the prompt comes back.
 */
package com.telrozo.core.ui.onboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

/**
 * Shows the pages of a "What's new" prompt one at a time. Next on the last page finishes the
 * prompt; Back on the first page, or closing the sheet, puts it off ("maybe later"). A forced
 * prompt can't be put off.
 */
public class PromptBottomSheet extends BottomSheetDialogFragment {

    /**
     * Filled from the arguments in onCreateDialog, so they are null before the dialog is created.
     */
    public List<SettingsResponse.PromptPage> pages;
    public SettingsResponse.Prompt prompt;
    /**
     * Index into pages, kept from 0 to pages.size() - 1 by the button handlers and saved across
     * recreation under "page_index".
     */
    public int pageIndex = 0;

    public ImageView imgPrompt;
    public TextView txtTitle;
    public TextView txtSubtitle;
    public Button btnBack;
    public Button btnNext;

    /**
     * The pages and the prompt travel in the arguments so they survive fragment recreation.
     */
    public static PromptBottomSheet newInstance(List<SettingsResponse.PromptPage> pages, SettingsResponse.Prompt prompt) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle method takes only that type.
        args.putParcelableArrayList("prompt_pages", new ArrayList<>(pages));
        args.putParcelable("prompt", prompt);
        PromptBottomSheet fragment = new PromptBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.bottom_sheet_prompt, null);
        dialog.setContentView(view);

        pages = getArguments().getParcelableArrayList("prompt_pages");
        prompt = getArguments().getParcelable("prompt");
        if (savedInstanceState != null) {
            // Without this, a rotated sheet would start again at the first page.
            pageIndex = savedInstanceState.getInt("page_index");
        }
        // A forced prompt can't be canceled by the back key or an outside tap, so onCancel and its
        // put-off never run for it.
        setCancelable(!prompt.isForcedType());

        imgPrompt = view.findViewById(R.id.prompt_image);
        txtTitle = view.findViewById(R.id.prompt_title);
        txtSubtitle = view.findViewById(R.id.prompt_subtitle);
        btnBack = view.findViewById(R.id.btn_back);
        btnNext = view.findViewById(R.id.btn_next);
        btnBack.setOnClickListener(v -> onBackClicked());
        btnNext.setOnClickListener(v -> onNextClicked());

        showPage();
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page_index", pageIndex);
    }

    public final void showPage() {
        // pages must not be empty here; PromptSelect skips prompts without pages.
        SettingsResponse.PromptPage page = pages.get(pageIndex);
        txtTitle.setText(page.getTitle());
        txtSubtitle.setText(page.getSubtitle());

        String imageUrl = ImageUtils.createVersionedImageUrl(getContext(), page.getImage(), "640x300");
        // When no URL comes back the image is hidden rather than left showing the previous page's
        // picture.
        if (TextUtils.isEmpty(imageUrl)) {
            imgPrompt.setVisibility(View.GONE);
        } else {
            imgPrompt.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).into(imgPrompt);
        }

        btnNext.setText(page.getNextButtonTitle());
        btnBack.setText(page.getBackButtonTitle());
        // A forced prompt has no way out from its first page but forward.
        boolean canGoBack = pageIndex > 0 || !prompt.isForcedType();
        // For example, a forced prompt on page 0 hides Back; on page 1 Back shows if that page has
        // a back title. An empty back title hides it on any page.
        btnBack.setVisibility(canGoBack && !TextUtils.isEmpty(page.getBackButtonTitle()) ? View.VISIBLE : View.GONE);
    }

    public final void onBackClicked() {
        if (pageIndex > 0) {
            pageIndex--;
            showPage();
        } else {
            // dismiss() does not call onCancel, so the put-off is counted once here and not again
            // there.
            putOff();
            dismiss();
        }
    }

    /**
     * A page with a next-button URL opens it, then the prompt goes on as with any Next.
     */
    public final void onNextClicked() {
        String url = pages.get(pageIndex).getNextButtonUrl();
        if (!TextUtils.isEmpty(url)) {
            // A URL no installed app can open is logged, and the prompt still moves on below.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Timber.e(e, "Can't start activity");
            }
        }

        // With 3 pages, Next on index 0 or 1 moves forward; on index 2, the last, the prompt is
        // finished.
        if (pageIndex < pages.size() - 1) {
            pageIndex++;
            showPage();
        } else {
            // Finished and removed from pending, so PromptSelect skips it from now on whatever its
            // put-off count.
            SettingsManager.setPromptFinished(getContext(), prompt.getId());
            SettingsManager.removePromptPending(getContext(), prompt.getId());
            dismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back key and outside tap land here, and count as "maybe later".
        putOff();
    }

    /**
     * "Maybe later": the prompt stays pending and the put-off count grows by one.
     */
    public final void putOff() {
        // PromptSelect compares this count with the prompt's maybeLaterThreshold once the prompt
        // is pending.
        SettingsManager.setPromptPending(getContext(), prompt.getId());
        SettingsManager.incrementPromptCount(getContext(), prompt.getId());
    }
}
