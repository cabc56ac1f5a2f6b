/*
 * Immutable once built: the constructor turns both feed values into text, and there are no
 * setters.
 */
package com.telrozo.core.data;

import java.io.Serializable;

/**
 * One key-figure row of a team in the match preview: a number (may be empty) and its text.
 */
public class KpiRow implements Serializable {

    private String number;
    private String text;

    /**
     * Takes the feed values as parsed (a string or a number) and keeps their text; a missing value
     * stays null.
     */
    public KpiRow(Object number, Object text) {
        // String.valueOf keeps each type's own text: Integer 12 becomes "12", but a Double 12.0
        // becomes "12.0".
        this.number = number != null ? String.valueOf(number) : null;
        this.text = text != null ? String.valueOf(text) : null;
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
