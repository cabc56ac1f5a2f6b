/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump, not served): the request
 * parameters, built with no options by the app.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
