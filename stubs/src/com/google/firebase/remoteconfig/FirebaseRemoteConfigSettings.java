/*
 * Stand-in for Firebase Remote Config (not served): the config settings, built with no options
 * by the app.
 */
package com.google.firebase.remoteconfig;

/**
 * Holds no options, while the library's Builder also sets the fetch timeout and minimum interval.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder() {
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
