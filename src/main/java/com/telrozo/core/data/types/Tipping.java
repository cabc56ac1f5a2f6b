package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One entry of a fixture match's "tipping" list. The app reads none of its keys: entries are only
 * carried with the match (feed, tippingJson column, Serializable extras).
 */
@JsonObject
public class Tipping implements Serializable {

    public Tipping() {
    }
}
