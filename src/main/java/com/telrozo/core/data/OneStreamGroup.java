/*
 * Holds a group's title and integer id, with public fields and plain getters.
 */
package com.telrozo.core.data;

public class OneStreamGroup {
    public String title;
    public int id;

    public String getTitle() {
        return title;
    }
    public int getId() {
        return id;
    }
}
