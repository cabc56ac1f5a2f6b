/*
 * Builds one VAST ad from an Ad element; Vast passes the parent of each InLine element. Creative
 * objects are made from every Linear element under Creatives/Creative. Impression and Error URLs
 * are collected as trimmed, de-duplicated strings. These sets stay mutable, so Vast can add a
 * wrapper's URLs after parsing.
 */
package com.brarevio.internal.vast;

import com.brarevio.internal.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Ad implements Comparable<Ad> {
    final public String id;
    public final int sequence;
    public final String title;
    public final double duration;
    public final double price;
    public final List<Creative> creatives;
    public final Set<String> errors;
    public final Set<String> impressions;

    public Ad(Element element) throws SAXException {
        // Common Properties
        id = Xml.getAttribute(element, "id", "");
        // Sequence defaults to 0 and, together with id, sets the sort order used by compareTo.
        sequence = Xml.getAttribute(element, "sequence", 0);

        // These are optional, so we need to parse them seperately...
        Node tmpNode = null;

        // Descendant search, so the first AdTitle anywhere below this element is used, and a
        // missing one gives an empty title.
        tmpNode = (Node)Xml.xpath(".//AdTitle", element, XPathConstants.NODE);
        title = (tmpNode != null) ? tmpNode.getTextContent() : "";

        impressions = Collections.spaceOptimizedSet();
        errors = Collections.spaceOptimizedSet();
        creatives = new ArrayList<Creative>();

        // Parse out creatives
        NodeList nlist = (NodeList)Xml.xpath(".//Creatives/Creative/Linear", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            creatives.add(new Creative((Element)nattr));
        }

        // Parse out Impressions...
        nlist = (NodeList)Xml.xpath(".//Impression", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            impressions.add(nattr.getTextContent().trim());
        }

        // Parse out Errors
        nlist = (NodeList)Xml.xpath(".//Error", element, XPathConstants.NODESET);
        for(Node nattr:Xml.iterator(nlist)){
            errors.add(nattr.getTextContent().trim());
        }

        // Check for Price Extensions (Optional)
        tmpNode = (Node)Xml.xpath(".//Extensions/Extension/Price",element,XPathConstants.NODE);
        // Only the first Price under Extensions/Extension is read, and a missing or unparsable
        // value gives 0.0.
        price = (tmpNode == null) ? 0.0 : parseDouble(tmpNode.getTextContent().trim());

        // Ad Duration (this is the combined duration of all Creatives associated to this Ad)
        int duration = 0;
        // Sums the whole-second durations of the creatives; for example, 30 and 15 give 45.0.
        for(Creative c:creatives){
            duration += c.duration;
        }
        this.duration = duration;
    }

    // Returns 0 for null or unparsable input
    public final double parseDouble(String str) {
        try {
            return ((str != null ? Double.parseDouble(str) : 0));
        } catch(NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Orders ads by sequence and then by id, so a sorted set keeps only one ad per equal sequence
     * and id pair.
     */
    @Override
    public int compareTo(Ad other) {
        return (sequence != other.sequence) ?
                (sequence - other.sequence) :
                (id.compareTo(other.id));
    }

    /**
     * Returns the first creative in document order, or null when the ad has none.
     */
    public Creative getCreative() {
        if(creatives.isEmpty()) return null;
        return creatives.get(0);
    }
}
