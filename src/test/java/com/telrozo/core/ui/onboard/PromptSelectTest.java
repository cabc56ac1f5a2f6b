/*
 * Checks which prompt PromptSelect.findAvailablePrompt returns as the stored prompt state changes,
 * using four parsed prompts and a version code set before the calls. The SettingsManager calls
 * persist, so each check depends on the ones above it.
 */
package com.telrozo.core.ui.onboard;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "What's new" choice: pages, version range, finished prompts and the maybe-later limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PromptSelectTest {

    @Test
    public void thePromptIsChosenByPagesVersionAndWhatTheUserDid() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String page = "[{\"title\":\"New\"}]";
        SMApplicationCore.getInstance().setPrompts(LoganSquare.parseList("["
                + "{\"promptID\":1,\"minimumVersion\":\"8000\",\"maximumVersion\":\"8200\"},"
                + "{\"promptID\":2,\"minimumVersion\":\"8000\",\"maximumVersion\":\"8200\",\"pages\":" + page + "},"
                + "{\"promptID\":3,\"maximumVersion\":\"100\",\"pages\":" + page + "},"
                + "{\"promptID\":4,\"minimumVersion\":\"8000\",\"maybeLaterThreshold\":2,\"pages\":" + page + "}]",
                SettingsResponse.Prompt.class));
        // 8100 falls inside 8000 to 8200 for prompts 1 and 2, above prompt 3's maximum of 100, and
        // above prompt 4's minimum, which has no maximum.
        SettingsManager.setVersionCodeBeforeUpdate(ctx, 8100);

        // prompt 1 has no pages
        assertEquals(2, PromptSelect.findAvailablePrompt(ctx).getId());

        // a finished prompt is not shown again; prompt 3 is for older versions
        SettingsManager.setPromptFinished(ctx, 2);
        SettingsResponse.Prompt prompt = PromptSelect.findAvailablePrompt(ctx);
        assertEquals(4, prompt.getId());
        // Prompt 4 has never been put off, so it is offered fresh, not pending.
        assertFalse(prompt.isPending());

        // put off once: it comes back as pending, until it has been put off maybeLaterThreshold times
        SettingsManager.setPromptPending(ctx, 4);
        SettingsManager.incrementPromptCount(ctx, 4);
        assertTrue(PromptSelect.findAvailablePrompt(ctx).isPending());
        // The count now reaches prompt 4's maybeLaterThreshold of 2, and with 2 finished and 1 and
        // 3 ruled out, nothing is left.
        SettingsManager.incrementPromptCount(ctx, 4);
        assertNull(PromptSelect.findAvailablePrompt(ctx));
    }
}
