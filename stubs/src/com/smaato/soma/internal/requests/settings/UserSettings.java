/*
 * Stand-in for the Smaato SOMA ad SDK (not served): the user settings handed to SOMA.init; the
 * app passes them empty.
 */
package com.smaato.soma.internal.requests.settings;

/**
 * Carries no settings, unlike the SDK's settings object.
 */
public class UserSettings {

    public UserSettings() {
    }
}
