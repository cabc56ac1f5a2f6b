/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump, not served): the error
 * handed to the failure callbacks.
 */
package com.google.android.ump;

/**
 * Carries only a message, while the library's FormError also has an error code.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
