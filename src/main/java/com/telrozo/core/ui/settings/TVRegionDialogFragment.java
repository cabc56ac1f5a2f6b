/*
 * newInstance puts the region list into the arguments, and onCreateDialog reads it back and builds
 * a single-choice list of region names. On a tap, it posts the picked TVGuideRegion on the default
 * EventBus and dismisses itself.
 */
package com.telrozo.core.ui.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.event.TVRegionSelectedEvent;

import java.util.ArrayList;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the TV guide regions with the stored one checked. The picked region is posted as
 * TVRegionSelectedEvent; the subscribers store it.
 */
public class TVRegionDialogFragment extends DialogFragment {

    /**
     * Filled in onCreateDialog, and the click listener indexes into it, so its order must match
     * the names shown.
     */
    public ArrayList<TVGuideRegion> regions;

    /**
     * The regions travel in the arguments so they survive fragment recreation.
     */
    public static TVRegionDialogFragment newInstance(ArrayList<TVGuideRegion> regions) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("regions", regions);
        TVRegionDialogFragment fragment = new TVRegionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        regions = getArguments().getParcelableArrayList("regions");

        String[] names = new String[regions.size()];
        // Stays -1, leaving no row checked, when no region id equals the stored region.
        int checkedItem = -1;
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).getName();
            // TextUtils.equals treats two nulls as equal, so a region with a null id is checked
            // when no region is stored.
            if (TextUtils.equals(regions.get(i).getId(), SMApplicationCore.getTVRegion())) {
                checkedItem = i;
            }
        }

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_tv_region)
                .setSingleChoiceItems(names, checkedItem, (dialog, which) -> {
                    EventBus.getDefault().post(new TVRegionSelectedEvent(regions.get(which)));
                    dismiss();
                })
                .create();
    }
}
