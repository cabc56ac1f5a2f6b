package com.brarevio.internal.vast;

import android.util.Log;

import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFactoryConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper functions for working with DOM/XML stuff.
 */
public class Xml {
  /**
   * Log tag taken from the class name.
   */
  public static final String TAG = Xml.class.getSimpleName();

  /**
   * Simple interface used to simplify iteration over a NodeList using a
   * for loop.
   */
  public static interface NodeIterator extends Iterator<Node>, Iterable<Node> {}

  /**
   * The instance of the XPath object that will be used to parse the DOM
   * structure.
   */
  public static XPath _xpath;

  /**
   * Gets an instance of the XPath parser that will be used for evaluating
   * xpath expressions across the various vast documents.
   */
  public static XPath xpath() {
    // Created on the first call and reused for every later query.
    if (_xpath == null) {
      XPathFactory factory = XPathFactory.newInstance();
      try {
        // If the factory rejects secure processing, the failure is only logged and an XPath is
        // still built from it.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      } catch (XPathFactoryConfigurationException e) {
        Log.wtf(TAG, e);
      }
      _xpath = factory.newXPath();
    }
    return _xpath;
  }

  /**
   * Shortcut for evaluating an xpath expression with the specified object.
   *
   * @param xpath  The xpath used to query the object.
   * @param item The object being queried; typically this is the root node.
   * @param returnType The type of object that should be returned.
   * @return The return value or null.
   */
  public static Object xpath(String xpath, Object item, QName returnType) {
    try {
      // Any failure, including a malformed expression or an unconvertible result, ends in null
      // rather than an exception, so callers must check for null.
      return xpath().evaluate(xpath, item, returnType);
    } catch (Exception e) {
      Log.w(TAG, "Unable to evaluate xpath (" + xpath + ")", e);
      return null;
    }
  }

  /**
   * Gets the attribute value for the specified attribute name. If the attribute
   * is not found the specified default value is returned.
   *
   * @param node  The node whose attributes will be searched.
   * @param name  The name of the attribute whose value will be found.
   * @param defaultValue The default value to use if the attribute is not
   *                     found.
   * @return The found attribute value or the default value.
   */
  public static String getAttribute(Node node, String name, String defaultValue) {
    NamedNodeMap attributes = node.getAttributes();
    if (attributes != null) {
      Node attr = attributes.getNamedItem(name);
      if (attr != null) {
        // The value is trimmed. An attribute that is present but blank returns "", not the
        // default.
        return attr.getTextContent().trim();
      }
    }
    return defaultValue;
  }

  /**
   * Gets the attribute value for the specified attribute name. If the attribute
   * is not found or can't be converted to an integer, the specified default
   * value is returned.
   *
   * @param node  The node whose attributes will be searched.
   * @param name  The name of the attribute whose value will be found.
   * @param defaultValue The default value to use if the attribute is not
   *                     found.
   * @return The found attribute value or the default value.
   */
  public static int getAttribute(Node node, String name, int defaultValue) {
    // An empty string stands for "absent", so missing, empty and whitespace-only attributes all
    // fall through to the default.
    String inputValue = getAttribute(node, name, "");
    if (!inputValue.isEmpty()) {
      try {
        // Base 10 only. For example " 42 " gives 42, while "4.5" or "0x10" give the default.
        return Integer.parseInt(inputValue, 10);
      } catch (NumberFormatException e) {
        /* Suppressed exception, here to simplify parsing */
      }
    }
    return defaultValue;
  }

  /**
   * Wraps a W3C NodeList in an Iterator.
   */
  public static NodeIterator iterator(final NodeList nodes) {
    // The result serves as both Iterator and Iterable, so it can be used directly in a for-each
    // loop.
    return new NodeIterator() {
      public int _index = 0;
      // The length is read once at creation. A null list iterates as empty.
      public int _count = (nodes != null) ? nodes.getLength() : 0;

      @Override
      public boolean hasNext() {
        return _index < _count;
      }

      @Override
      public Node next() {
        // There is no bounds check. Past the end, NodeList.item returns null.
        return nodes.item(_index++);
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }

      @Override
      public Iterator<Node> iterator() {
        // Usable for a single pass. Once next() has run, asking for the iterator again throws.
        if (_index > 0) {
          throw new IllegalStateException("NodeIterator can only be used once");
        }
        return this;
      }
    };
  }

  /**
   * Finds the first child in the specified node with the specified name and
   * returns it.
   *
   * @param root The parent node.
   * @param name The name of the node to look for.
   * @return The child node or null.
   */
  public static Node getChildByName(Node root, String name) {
    for (Node node : iterator(root.getChildNodes())) {
      // Only direct element children are checked. Text and comment nodes are skipped and deeper
      // descendants are not searched.
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        // The tag name is compared exactly, including any namespace prefix.
        if (((Element)node).getTagName().equals(name)) {
          return node;
        }
      }
    }
    return null;
  }

  /**
   * Finds the specified elements child and returns its value. If the child
   * node cannot be found the specified default value is used.
   * 
   * @param root The element to look for the child in.
   * @param name The name of the element to look for.
   * @param defaultValue The default value to use if the element cannot be
   *                     found.
   */
  public static String getChildValue(Node root, String name,
      String defaultValue) {
    Node child = getChildByName(root, name);
    // Text content covers all descendant text, trimmed. A child that is present but empty yields
    // "".
    return (child != null) ? child.getTextContent().trim() : defaultValue;
  }
}
