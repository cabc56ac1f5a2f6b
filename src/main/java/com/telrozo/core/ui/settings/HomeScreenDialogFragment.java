/*
 * Builds a single-choice AlertDialog from all HomeScreenType values in declaration order and marks
 * the stored id. On a tap, it posts the chosen type on the default EventBus and dismisses itself.
 */
package com.telrozo.core.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.event.HomeScreenTypeSelectedEvent;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick the screen the app opens on, with the stored one checked. The pick is posted
 * as HomeScreenTypeSelectedEvent; SettingsFragment stores it.
 */
public class HomeScreenDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final HomeScreenType[] types = HomeScreenType.values();
        String[] titles = new String[types.length];
        // Stays -1, which leaves no row checked, when the stored id matches no type or is null.
        int checkedItem = -1;
        for (int i = 0; i < types.length; i++) {
            titles[i] = getString(types[i].getTitleRes());
            // Ids are compared ignoring case, so a stored "News" still checks NEWS.
            if (types[i].getId().equalsIgnoreCase(SMApplicationCore.getHomeActivityId())) {
                checkedItem = i;
            }
        }

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_home_screen)
                .setSingleChoiceItems(titles, checkedItem, (dialog, which) -> {
                    EventBus.getDefault().post(new HomeScreenTypeSelectedEvent(types[which]));
                    dismiss();
                })
                .create();
    }
}
