/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.telrozo.core.event;

public class NewsSportsTodaySyncServiceFinished {
    public NewsSportsTodaySyncServiceFinished() {
    }
}
