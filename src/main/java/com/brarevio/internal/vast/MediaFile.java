/*
 * Reads a MediaFile element's type, size, optional apiFramework and its URL text. Any missing
 * required value throws a SAXException.
 */
package com.brarevio.internal.vast;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MediaFile {

    public final String apiFramework;
    public final String type;
    public final int height;
    public final int width;
    public final String url;

    public MediaFile(Element element) throws SAXException {
        type = Xml.getAttribute(element, "type", "");
        if (type.isEmpty()) {
            throw new SAXException("MediaFile type required");
        }

        width = Xml.getAttribute(element, "width", 0);
        if (width < 0) {
            throw new SAXException("MediaFile width required");
        }

        // The -1 default means a missing height attribute fails the check below.
        height = Xml.getAttribute(element, "height", -1);
        if (height < 0) {
            throw new SAXException("MediaFile height required");
        }

        // Optional (text when present)
        apiFramework = Xml.getAttribute(element, "apiFramework", "");

        // URL + Clean
        url = element.getTextContent().trim();
        // The URL is the element's own text with whitespace trimmed, and it must not be empty.
        if(url.isEmpty()){
            throw new SAXException("MediaFile URL required");
        }
    }
}
