/*
 * A fix reaches a started Home, and the shadowed Geocoder places every fix in New South Wales; the
 * test checks the stored state and that consent information was created. A second test checks
 * which exact state names the abbreviation method maps.
 */
package com.telrozo.core.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.telephony.TelephonyManager;

import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A location fix becomes the stored Australian state, then consent is asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LocationTest {

    /** The geocoder of this machine: every fix lies in New South Wales. */
    @Implements(Geocoder.class)
    public static class NewSouthWalesGeocoder {
        /**
         * Returns a single address whatever the coordinates or maxResults, with only the admin
         * area set.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAdminArea("New South Wales");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NewSouthWalesGeocoder.class)
    public void aFixInAustraliaStoresItsStateAndAsksForConsent() {
        Context app = RuntimeEnvironment.getApplication();
        // The SIM country and the first-run flag are set before Home is built.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("au");
        SettingsManager.setFirstRunDone(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Location fix = new Location("fused");
        fix.setLatitude(-33.87);
        fix.setLongitude(151.21);
        // The coordinates do not matter to the shadow geocoder; only the "New South Wales" admin
        // area it returns is converted.
        home.getAddressFromLocation(fix);

        // The stored state is lowercase "nsw", while getAbbreviatedAUState, below, returns "NSW".
        assertEquals("nsw", SettingsManager.getState(app));
        assertNotNull("consent was asked", home.consentInformation);
    }

    @Test
    public void onlyTheEightStateNamesAreAbbreviated() {
        SMLocationActivity activity = new SMLocationActivity();
        // Each pair is a lowercase full name and its expected abbreviation. Tasmania maps to "TA".
        String[][] names = {{"australian capital territory", "ACT"}, {"new south wales", "NSW"},
                {"northern territory", "NT"}, {"victoria", "VIC"}, {"queensland", "QLD"},
                {"tasmania", "TA"}, {"south australia", "SA"}, {"western australia", "WA"}};
        for (String[] name : names) {
            assertEquals(name[1], activity.getAbbreviatedAUState(name[0]));
        }
        // The match is case-sensitive: capitalised "Victoria" gives null, and so does a
        // non-Australian name.
        assertNull(activity.getAbbreviatedAUState("Victoria"));
        assertNull(activity.getAbbreviatedAUState("auckland"));
    }
}
