/*
 * Holds the three strings of one tipping row. LoganSquare fills the public fields by their JSON
 * keys through the no-argument constructor, and the getters only read them back, so a missing key
 * leaves that field null.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One row of a fixture match's "tipping" list: a title with the home and away values, shown by the
 * tips screen (position, streak, win-loss and percentage rows).
 */
@JsonObject
public class Tipping implements Serializable {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "home")
    public String home;

    @JsonField(name = "away")
    public String away;

    public Tipping() {
    }

    public String getTitle() {
        return title;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }
}
