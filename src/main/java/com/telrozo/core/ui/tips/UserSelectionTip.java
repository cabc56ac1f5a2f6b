/*
 * Records a user's tip data through SettingsManager in two stores. One maps a key to a
 * correct-count value, and the other maps a match id to the side the user picked. Each method
 * loads the stored map into a static field, creates an empty map if nothing was stored, puts one
 * entry, and saves the whole map back.
 */
package com.telrozo.core.ui.tips;

import android.content.Context;

import com.telrozo.core.data.Match;
import com.telrozo.core.util.SettingsManager;

import java.util.HashMap;

public class UserSelectionTip {
    public static HashMap<String, Integer> correctCountMap = null;
    public static HashMap<String, UserSelection> selectionMap = null;

    public static void manageTipsCount(Context context, String key, int value){
        // The static field is replaced on every call, so it holds the last loaded map plus this
        // call's change.
        correctCountMap = SettingsManager.getUserTipCount(context);
        if(correctCountMap == null) {
            correctCountMap = new HashMap<>();
            correctCountMap.put(key, value);
        } else {
            correctCountMap.put(key, value);
        }
        SettingsManager.setUserTipCount(context, correctCountMap);
    }

    public static void manageTips(Context ctx, Match match, boolean isHome, int value){
        selectionMap = SettingsManager.getUserTipSelection(ctx);
        if(selectionMap == null) {
            selectionMap= new HashMap<>();
            // The flag picks Home or Away, and a later pick for the same match id overwrites the
            // earlier one.
            selectionMap.put(match.getId(), isHome ? UserSelection.Home : UserSelection.Away);
        } else {
            if(selectionMap.containsKey(match.getId()))
                selectionMap.put(match.getId(), isHome ? UserSelection.Home : UserSelection.Away);
            else
                selectionMap.put(match.getId(), isHome ? UserSelection.Home : UserSelection.Away);

        }
        SettingsManager.setUserTipSelection(ctx, selectionMap);
    }

    public enum UserSelection {
        Undefined,
        Home,
        Away
    }
}
