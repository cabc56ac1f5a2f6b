/*
 * Parses one Linear creative element into its duration in seconds, its ad parameters,
 * click-through, tracking beacons and media files. Tracking and ClickTracking URLs go into a
 * single map from event name to a set of URLs through recordBeacon. mergeWith later adds another
 * creative's beacons into this map. Media files are keyed by their MIME type.
 */
package com.brarevio.internal.vast;

import com.brarevio.internal.util.Collections;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Creative {

    public final String id;
    public final int sequence;
    public final String clickThrough;
    public final String adParameters;
    public final int duration;

    /**
     * Event name to unique URLs; click tracking is stored under the key "clickTracking".
     */
    public final Map<String,Set<String>> trackingEvents;
    /**
     * Keyed by MediaFile type, so a later file with the same type replaces an earlier one.
     */
    public final Map<String,MediaFile> mediaFiles;

    public Creative(Element element) throws SAXException {
        // Common Properties
        id = Xml.getAttribute(element, "id", "");
        sequence = Xml.getAttribute(element, "sequence", 0);

        duration = parseDuration(Xml.getChildValue(element, "Duration", "0"));

        // These are optional, so we need to parse them seperately...
        adParameters = parseAdParameters(element);
        clickThrough = parseClickThrough(element);

        // Initialize our maps
        trackingEvents = Collections.spaceOptimizedMap();
        // Both maps must exist before the parse calls below, because recordBeacon and
        // parseMediaFiles write into them.
        mediaFiles = Collections.spaceOptimizedMap();

        // Parse our tracking events
        parseTrackingEvents(element);

        // Parse our media
        parseMediaFiles(element);

        // Parse our clicks
        parseVideoClicks(element);
    }

    // Merge another Creative with our own instance of one
    public void mergeWith(Creative other){
        Set<String> tvalList;
        // Adds every beacon of the other creative into this one; URLs already present are dropped
        // by the sets.
        for(Map.Entry<String,Set<String>> entry:other.trackingEvents.entrySet()){
            String key = entry.getKey();
            tvalList = entry.getValue();

            for (String tval:tvalList){
                recordBeacon(key, tval);
            }
        }
    }

    /**
     * Reads H:M:S, dropping any fraction of a second. For example, "00:01:30.500" gives 0*3600 +
     * 1*60 + 30 = 90. Missing fields count as 0, so "1:02" gives 3720. A null string gives -1.
     */
    public final int parseDuration(String str){
        if(str == null) return -1;

        // We expect 3 : delimited values...
        String[] parts = Arrays.copyOf(str.split(":"), 3);

        // (H * 60*60) + (M * 60) + S
        return parseInt(parts[0]) * 3600 +
                parseInt(parts[1]) * 60 +
                parseInt(parts[2] != null ? parts[2].split("\\.", 2)[0] : null);
    }

    // Returns 0 for null or unparsable input
    public final int parseInt(String str) {
        try {
            // Parses in base 10; null, empty or non-numeric parts become 0 instead of throwing.
            return ((str != null ? Integer.parseInt(str, 10) : 0));
        } catch(NumberFormatException ignored) {
            return 0;
        }
    }

    public final void parseTrackingEvents(Element element){
        // Parse Tracking Events
        NodeList nlist = (NodeList)Xml.xpath(".//TrackingEvents/Tracking", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            // A Tracking element with no event attribute gets an empty key, which recordBeacon
            // then ignores.
            String key = Xml.getAttribute(nattr, "event", "");
            recordBeacon(key, nattr.getTextContent().trim());
        }
    }

    public final String parseAdParameters(Element element){
        Node tmpNode = (Node)Xml.xpath(".//AdParameters", element, XPathConstants.NODE);
        return (tmpNode == null) ? "" : tmpNode.getTextContent().trim();
    }

    public final String parseClickThrough(Element element){
        Node tmpNode = (Node)Xml.xpath(".//VideoClicks/ClickThrough", element, XPathConstants.NODE);
        return (tmpNode == null) ? "" : tmpNode.getTextContent().trim();
    }

    public final void recordBeacon(String key, String val){
        // Empty keys or values are skipped, and each key's set is created the first time the key
        // is seen.
        if(!key.isEmpty() && !val.isEmpty()){
            Set<String> tvalList = trackingEvents.get(key);
            if(tvalList == null){
                tvalList = Collections.spaceOptimizedSet();
                trackingEvents.put(key, tvalList);
            }
            tvalList.add(val);
        }
    }

    public final void parseMediaFiles(Element element) throws SAXException {
        // Parse our Media Files
        NodeList nlist = (NodeList)Xml.xpath(".//MediaFiles/MediaFile", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            // An invalid MediaFile throws a SAXException, which aborts parsing of the whole
            // creative.
            MediaFile mf = new MediaFile((Element)nattr);
            mediaFiles.put(mf.type, mf);
        }
    }

    public final void parseVideoClicks(Element element) throws SAXException {

        // VideoClicks / Click Tracking
        NodeList nlist = (NodeList)Xml.xpath(".//VideoClicks/ClickTracking", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            // Click-tracking URLs share the trackingEvents map, so mergeWith carries them over
            // together with the other events.
            recordBeacon("clickTracking", nattr.getTextContent().trim());
        }
    }
}
