/*
 * Robolectric tests of VAST parsing, each built from inline XML strings. They check ordering by
 * sequence, duration parsing, version refusal, wrapper resolution that merges beacons, and the
 * split between validation failures and parse failures.
 */
package com.brarevio.internal.vast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.SAXException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import nba.live.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** VAST parsing: versions, ad order, each ad's own parts, wrappers and validation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class VastTest {

    /**
     * Every beacon and media URL ends with the ad id, so an assertion can tell which ad each part
     * came from.
     */
    private static String inline(String id, int sequence, String title, String duration, String media) {
        return "<Ad id=\"" + id + "\" sequence=\"" + sequence + "\"><InLine><AdTitle>" + title + "</AdTitle>"
                + "<Impression>http://127.0.0.1/i/" + id + "</Impression><Creatives><Creative><Linear>"
                + "<Duration>" + duration + "</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">http://127.0.0.1/s/" + id + "</Tracking></TrackingEvents>"
                + "<MediaFiles>" + media + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad>";
    }

    /**
     * Sets both width and height; the last test shows that a media file missing a height fails the
     * parse.
     */
    private static String mp4(String id) {
        return "<MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">http://127.0.0.1/m/" + id + ".mp4</MediaFile>";
    }

    @Test
    public void adsAreOrderedBySequenceAndKeepTheirOwnParts() throws Exception {
        // Ad "b" (sequence 2) is written before ad "a" (sequence 1), so first() returning "a"
        // shows that the ads are sorted by sequence, not by document order.
        Vast vast = Vast.parse("<VAST version=\"2.0\">" + inline("b", 2, "Second", "00:00:30", mp4("b"))
                + inline("a", 1, "First", "00:01:05", mp4("a")) + "</VAST>");

        assertEquals(2, vast.ads.size());
        Ad first = vast.ads.first();
        Ad second = vast.ads.last();
        assertEquals("First", first.title);
        // 00:01:05 gives 60 + 5 = 65 seconds.
        assertEquals(65.0, first.duration, 0);
        assertEquals(1, first.creatives.size());
        assertEquals(Collections.singleton("http://127.0.0.1/i/a"), first.impressions);
        assertEquals("http://127.0.0.1/m/a.mp4", first.getCreative().mediaFiles.get("video/mp4").url);
        assertEquals("Second", second.title);
        assertEquals(Collections.singleton("http://127.0.0.1/s/b"), second.getCreative().trackingEvents.get("start"));
        assertTrue(vast.validate());
        // a duration with milliseconds keeps its whole seconds
        assertEquals(30.0, Vast.parse("<VAST version=\"2.0\">" + inline("c", 1, "C", "00:00:30.500", mp4("c")) + "</VAST>").ads.first().duration, 0);

        // Both an unsupported version and an empty version must throw SAXException.
        for (String version : Arrays.asList("4.0", "")) {
            try {
                Vast.parse("<VAST version=\"" + version + "\"></VAST>");
                fail("version " + version + " is refused");
            } catch (SAXException expected) {
            }
        }
    }

    @Test
    public void aWrapperIsResolvedIntoItsAdWithBothSetsOfBeacons() throws Exception {
        Vast vast = Vast.parse("<VAST version=\"2.0\"><Ad id=\"w\"><Wrapper>"
                + "<VASTAdTagURI>http://127.0.0.1/inner</VASTAdTagURI><Impression>http://127.0.0.1/i/w</Impression>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"start\">http://127.0.0.1/s/w</Tracking>"
                + "</TrackingEvents></Linear></Creative></Creatives></Wrapper></Ad></VAST>");
        // A wrapper on its own adds no ad until it is resolved.
        assertTrue(vast.ads.isEmpty());

        // The fetcher answers only the inner URL and returns null for every other URL.
        vast.resolve(url -> "http://127.0.0.1/inner".equals(url)
                ? "<VAST version=\"2.0\">" + inline("in", 1, "Inner", "00:00:15", mp4("in")) + "</VAST>" : null, 3);

        assertTrue(vast.wrappers.isEmpty());
        Ad ad = vast.ads.first();
        assertEquals("Inner", ad.title);
        // The resolved ad holds the inner impression and the wrapper's impression; the start
        // tracking below is merged the same way.
        assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1/i/in", "http://127.0.0.1/i/w")), ad.impressions);
        assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1/s/in", "http://127.0.0.1/s/w")),
                ad.getCreative().trackingEvents.get("start"));

        Vast unresolved = Vast.parse("<VAST version=\"2.0\"><Ad><Wrapper><VASTAdTagURI>http://127.0.0.1/gone</VASTAdTagURI>"
                + "</Wrapper></Ad></VAST>");
        // Every fetch returns null here, so the wrapper cannot be resolved.
        unresolved.resolve(url -> null, 3);
        assertTrue("a wrapper that can't be fetched is dropped", unresolved.ads.isEmpty());
    }

    @Test
    public void aCreativeWithoutMediaFailsValidationAndABadMediaFileFailsTheParse() throws Exception {
        // Media that is missing still parses, but validate returns false.
        assertFalse(Vast.parse("<VAST version=\"3.0\">" + inline("a", 1, "A", "00:00:10", "") + "</VAST>").validate());
        try {
            // A MediaFile without a height is refused at parse time, not at validation.
            Vast.parse("<VAST version=\"2.0\">" + inline("a", 1, "A", "00:00:10",
                    "<MediaFile type=\"video/mp4\" width=\"640\">http://127.0.0.1/m.mp4</MediaFile>") + "</VAST>");
            fail("a media file needs a height");
        } catch (SAXException expected) {
        }
    }
}
