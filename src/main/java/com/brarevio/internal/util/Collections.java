/*
 * Makes maps and sets for small collections. The map is an androidx ArrayMap when that class loads
 * reflectively, otherwise a TreeMap, and sets are TreeSets.
 */
package com.brarevio.internal.util;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class Collections {

    @SuppressWarnings("unchecked")
    public static <K,V> Map<K,V> spaceOptimizedMap() {
        try {
            Class<?> cls = Class.forName("androidx.collection.ArrayMap");
            return (Map)cls.newInstance();
        }
        catch (Exception e) {
            // ArrayMap not available, fall back below
        }

        // TreeMap and TreeSet need mutually comparable keys; the String keys used by the VAST
        // classes qualify.
        return new TreeMap<K,V>();
    }

    public static <T> Set<T> spaceOptimizedSet() {
        return new TreeSet<T>();
    }

}
