/*
 * Stand-in for the Facebook in-app notifications library (com.facebook.notifications, not
 * served): the card calls of the push service and the home screen. No Facebook push cards are
 * handled here, so every push takes the app's own notification path and no card is shown.
 */
package com.facebook.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NotificationsManager {

    private NotificationsManager() {
    }

    /**
     * Whether the push payload holds a card this library can present; never here.
     */
    public static boolean canPresentCard(Bundle payload) {
        return false;
    }

    /**
     * Posts the card notification of a payload; there is no card to post here.
     */
    public static void presentNotification(Context context, Bundle payload, Intent contentIntent) {
    }

    /**
     * Shows the card an activity was opened with; there is none here, so nothing is shown.
     */
    public static boolean presentCardFromNotification(Activity activity) {
        return false;
    }
}
