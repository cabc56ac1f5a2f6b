/*
 * Reads the prompts held by SMApplicationCore and the finished and pending id sets from
 * SettingsManager, then walks the prompts in order and returns the first one that passes all its
 * checks, marked with whether it was pending.
 */
package com.telrozo.core.ui.onboard;

import android.content.Context;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.List;
import java.util.Set;

/**
 * Picks the "What's new" prompt to show from the settings' prompts.
 */
public class PromptSelect {

    /**
     * Private so the class is used only through its static method.
     */
    private PromptSelect() {
    }

    /**
     * The first prompt, in settings order, that has pages, whose version range holds the version
     * code stored before this update, and that the user has not finished. A prompt put off with
     * "maybe later" comes back until it has been put off maybeLaterThreshold times. Null when
     * none is left.
     */
    public static SettingsResponse.Prompt findAvailablePrompt(Context ctx) {
        List<SettingsResponse.Prompt> prompts = SMApplicationCore.getInstance().getPrompts();
        if (Utils.isEmpty(prompts)) {
            return null;
        }

        // The check uses the version code stored before this update, not the running one, so a
        // prompt's range selects which earlier versions see it.
        int versionCode = SettingsManager.getVersionCodeBeforeUpdate(ctx);
        Set finished = SettingsManager.getFinishedPrompt(ctx);
        Set pending = SettingsManager.getPendingPrompt(ctx);
        for (SettingsResponse.Prompt prompt : prompts) {
            // The stored sets hold ids as strings, so the int id is turned into a string before
            // each lookup.
            String promptId = String.valueOf(prompt.getId());
            if (Utils.isEmpty(prompt.getPages()) || finished.contains(promptId)) {
                continue;
            }
            // Both bounds are inclusive: with a range of 10 to 20, a stored 20 passes and a stored
            // 25 is skipped.
            if (versionCode < prompt.getMinimumVersionCode() || versionCode > prompt.getMaximumVersionCode()) {
                continue;
            }
            boolean isPending = pending.contains(promptId);
            // With a threshold of 3, a pending prompt put off 3 times is skipped; a prompt not
            // pending is offered whatever its count.
            if (isPending && SettingsManager.getPromptCount(ctx, prompt.getId()) >= prompt.getMaybeLaterThreshold()) {
                continue;
            }
            // The flag is set on the shared prompt object returned to the caller.
            prompt.setPending(isPending);
            return prompt;
        }
        return null;
    }
}
