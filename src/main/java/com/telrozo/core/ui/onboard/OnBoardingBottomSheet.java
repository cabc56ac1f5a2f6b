/*
 * Inflates the sheet and, on first creation only, places TeamSelectFragment into its container as
 * a child fragment. onStart forces the sheet open at full height and wires the toolbar's
 * navigation icon to cancel the dialog. Canceling, by that icon or by the usual dialog gestures,
 * runs onCancel, which marks the first run done, gives the host its own toolbar back and calls the
 * optional listener.
 */
package com.telrozo.core.ui.onboard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.SettingsManager;

import nba.live.R;

/**
 * First-run sheet that hosts TeamSelectFragment. A finished team pick goes on to
 * TeamNotificationActivity, which ends the onboarding. Closing the sheet instead ends the
 * onboarding here and reports the result to the host.
 */
public class OnBoardingBottomSheet extends BottomSheetDialogFragment {

    /**
     * Told when the user closes the onboarding sheet.
     */
    public interface OnBoardingResult {
        void onBoardingFinished();
    }

    /**
     * May stay null; onCancel skips the call then.
     */
    public OnBoardingResult onBoardingResult;

    public void setOnBoardingResult(OnBoardingResult onBoardingResult) {
        this.onBoardingResult = onBoardingResult;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_on_boarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated sheet keeps the child fragment the child fragment manager restored, so
        // adding another would stack a second picker.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.on_boarding_container, new TeamSelectFragment())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The team grid needs the whole height, so the sheet opens expanded.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) getView().getParent());
        // With collapsing skipped, dragging the sheet down hides it instead of leaving it half
        // open.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The team picker sets its toolbar as the action bar with its title and a close icon; the
        // icon closes the sheet. The host then gets its own toolbar back, so the titles of its
        // screens stay off the sheet's toolbar.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // cancel() rather than dismiss() so onCancel runs and the onboarding is ended the same
            // way as by a back press or outside tap.
            toolbar.setNavigationOnClickListener(v -> getDialog().cancel());
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setupActionBarToolbar();
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Marked done before the listener is told, so the host already sees the first run as
        // finished when it reacts.
        SettingsManager.setFirstRunDone(requireContext());
        // The team picker took over the host's action bar; the host gets its own toolbar back.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupActionBarToolbar();
        }
        if (onBoardingResult != null) {
            onBoardingResult.onBoardingFinished();
        }
    }
}
