/*
 * An Ad parsed from a Wrapper element that must also carry a VASTAdTagURI child. Vast passes that
 * URI to a Resolver to fetch the wrapped document.
 */
package com.brarevio.internal.vast;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Wrapper extends Ad {

    public final String VASTAdTagURI;

    public Wrapper(Element element) throws SAXException {
        super(element);
        VASTAdTagURI = Xml.getChildValue(element, "VASTAdTagURI", null);
        if(VASTAdTagURI == null) {
            throw new SAXException("Invalid VAST Wrapper, VASTAdTagURI is required.");
        }
    }
}
