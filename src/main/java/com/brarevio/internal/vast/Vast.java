package com.brarevio.internal.vast;

import android.util.Log;

import com.brarevio.internal.util.Assert;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A parsed VAST document. Inline ads and pending wrappers sit in TreeSets ordered by Ad.compareTo.
 */
public class Vast {
    public final String TAG = Vast.class.getSimpleName();
    public final String version;

    /**
     * Pending Wrappers waiting to be resolved
     */
    public final SortedSet<Wrapper> wrappers;

    /**
     * Inline Ads, sorted by sequence and id
     */
    public final SortedSet<Ad> ads;

    public Vast(Document doc) throws SAXException {
        //Starting Node
        Element root = (Element)Xml.getChildByName(doc, "VAST");
        if(root == null){
            throw new SAXException("VAST element not found");
        }
        // DOM getAttribute returns "" when the attribute is absent, and "" fails the check below.
        version = root.getAttribute("version");

        // Verify version
        switch (version) {
            // Only these exact strings are accepted, so "3.0.0" or "4.0" is rejected.
            case "2.0":
            case "3.0":
            case "2.0.1":
                break; // ok
            default:
                throw new SAXException("Unsupported VAST version ("+version+")");
        }

        // Define sorted lists and parse
        ads = new TreeSet<>();
        wrappers = new TreeSet<>();
        parseAds(root);
    }

    // Discover inner ads/wrappers
    public final void parseAds(Element root) throws SAXException {
        NodeList xpath = (NodeList)Xml.xpath("//Ad/InLine", root, XPathConstants.NODESET);
        for(Node ninline:Xml.iterator(xpath)){
            // The Ad element, the parent of InLine, supplies the ad's id and sequence.
            Ad ad = new Ad((Element)ninline.getParentNode());
            ads.add(ad);
        }

        xpath = (NodeList)Xml.xpath("//Ad/Wrapper", root, XPathConstants.NODESET);
        for(Node nwrapper:Xml.iterator(xpath)){
            // Here the Wrapper element itself is passed, so id and sequence come from its own
            // attributes. A Wrapper without VASTAdTagURI throws and fails the whole parse.
            Wrapper tw = new Wrapper((Element)nwrapper);
            wrappers.add(tw);
        }
    }

    // Resolve pending wrappers
    public void resolve(Resolver resolver, int depth) {
        // depth is the number of wrapper levels still allowed. At depth 1 a wrapper is fetched,
        // but any wrappers inside the fetched document stay unresolved.
        Assert.test(resolver != null, "A Resolver is required");

        if (depth <= 0) return;

        Ad unwrappedAd;
        for(Wrapper wrapper:wrappers){
            unwrappedAd = unwrap(wrapper, resolver, depth);
            if(unwrappedAd != null){
                // unwrap already added these; the sets absorb the repeat.
                unwrappedAd.impressions.addAll(wrapper.impressions);
                unwrappedAd.errors.addAll(wrapper.errors);
                // Dropped if an existing ad has the same sequence and id.
                ads.add(unwrappedAd);
            }
        }
        // Cleared whether or not each wrapper resolved, so failed wrappers are discarded.
        wrappers.clear();
    }

    // Resolve our wrapper
    public final Ad unwrap(Wrapper wrapper, Resolver resolver, int depth){
        Ad firstAd = null;
        try {
            // Any failure here is logged and gives null: a null or unparsable response, or an
            // unsupported version.
            Vast vast = parse(resolver.resolve(wrapper.VASTAdTagURI));
            vast.resolve(resolver, depth - 1);
            // Only the lowest-ordered ad of the fetched document is kept.
            firstAd = (!vast.ads.isEmpty()) ? vast.ads.first() : null;

        } catch (Exception ce) {
            Log.w(TAG, "Unable to resolve VAST Wrapper", ce);
        }

        if(firstAd != null){
            // Flush wrappers errors and impressions (etc) into the resulting Ad
            firstAd.impressions.addAll(wrapper.impressions);
            firstAd.errors.addAll(wrapper.errors);

            // Merge the Wrapper and associated Ad together... such that we can associate
            // our tracking beacons
            int maxIndex = Math.min(wrapper.creatives.size(), firstAd.creatives.size());

            Creative wattr;
            Creative fattr;
            while (maxIndex-- > 0) {
                // Get reference to wrapper creative
                wattr = wrapper.creatives.get(maxIndex);

                // Get our reference to root creative
                fattr = firstAd.creatives.get(maxIndex);

                // Merge Creative Attributes
                fattr.mergeWith(wattr);
            }
        }

        return firstAd;
    }

    /**
     * False if any ad has no creatives or any creative has no media files. An empty ad set passes,
     * and wrappers are not checked.
     */
    public boolean validate(){
        for(Ad ad:ads){
            if(ad.creatives.isEmpty()) return false;
            for(Creative creative:ad.creatives){
                 if(creative.mediaFiles.isEmpty()) return false;
            }
        }

        // Success
        return true;
    }

    /**
     * Resolver is a convenience interface that allows your implementation of 3rd party
     * tags to be abstracted from our own
     */
    public interface Resolver {
        /**
         * Returns the VAST XML text fetched for the given URI.
         */
        String resolve(String vastAdTagURI);
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Static Methods
    //
    /////////////////////////////////////////////////////////////////////////
    public static Vast parse(String data)
            throws IOException, SAXException, ParserConfigurationException {
        Assert.test(data != null, "data must not be null");
        // The string is fed to the parser as UTF-8 bytes.
        return parse(new ByteArrayInputStream(data.getBytes("UTF-8")));
    }

    public static Vast parse(InputStream stream)
            throws IOException, SAXException, ParserConfigurationException {
        Assert.test(stream != null, "stream must not be null");
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities from remote documents
        try {
            // If the parser rejects a feature, parsing continues with that parser's default.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        final DocumentBuilder db = dbf.newDocumentBuilder();
        final Document doc = db.parse(new BufferedInputStream(stream));
        return new Vast(doc);
    }
}
