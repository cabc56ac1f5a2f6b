/*
 * Sorts news tags by the length of their titles.
 */
package com.telrozo.core.util;

import com.telrozo.core.data.NewsDisplayTag;

import java.util.Comparator;

/**
 * Orders news tags by the length of their title, shortest first, so the short tags lead the row.
 */
public class StringLengthComparator implements Comparator<NewsDisplayTag> {

    @Override
    public int compare(NewsDisplayTag tag1, NewsDisplayTag tag2) {
        // Integer.compare avoids subtraction overflow; equal lengths give 0.
        return Integer.compare(tag1.getTitle().length(), tag2.getTitle().length());
    }
}
