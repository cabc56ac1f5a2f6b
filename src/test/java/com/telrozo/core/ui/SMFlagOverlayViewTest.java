/*
 * Builds one SMFlagOverlayView in the Robolectric application and checks the sizes of the two
 * overlay bitmaps left in its static fields, which shows the constructor decodes them from the
 * app's resources.
 */
package com.telrozo.core.ui;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SMFlagOverlayViewTest {

    @Test
    public void decodesItsOverlaysFromTheAppResources() {
        new SMFlagOverlayView(RuntimeEnvironment.getApplication(), null, 0);

        assertEquals(64, SMFlagOverlayView.overlay.getHeight());
        assertEquals(16, SMFlagOverlayView.verticalOverlay.getWidth());
    }
}
