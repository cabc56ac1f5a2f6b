/*
 * Handles Firebase Cloud Messaging events. On a token refresh it fetches the current token,
 * registers it with Facebook app events and subscribes again to every saved topic. For an incoming
 * message, the data goes first to Facebook's NotificationsManager, and only if that declines is a
 * local notification built from the "title" and "text" keys. createIntent maps the "action" key to
 * a target activity and a path URI, with the splash screen as the fallback. createChannel makes
 * sure the sound channel exists before the notification is posted.
 */
package com.telrozo.core.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.news.NewsStartActivity;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nba.live.R;

import timber.log.Timber;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    public String token = null;

    @Override
    public void onNewToken(String s) {
        // The token passed in is not used; it is fetched again asynchronously, so the token field
        // is set only once the task completes. If the task fails, nothing is registered or
        // subscribed.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        token = task.getResult();

                        // Log
                        Timber.d("@22@ Instance ID token =" + token);
                        sendRegistrationToServer(token);
                        // Topic subscriptions saved in settings are replayed so that they carry
                        // over to the new token.
                        reSubscribeAllChannels();
                    }
                });
    }

    public final void sendRegistrationToServer(String refreshedToken) {
        AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);
        Timber.d("@22@ token =" + refreshedToken);
    }

    public final void reSubscribeAllChannels() {
        ArrayList<String> channelArray = SettingsManager.getChannelSubscriptions(getApplicationContext());
        // Nothing to do when no channels are saved.
        if (Utils.isEmpty(channelArray)) return;
        for (String channel: channelArray) {
            FirebaseMessaging.getInstance().subscribeToTopic(channel);
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() == null) return;
        // Facebook gets the first claim on every message, so a single message never produces both
        // a card and a local notification.
        if (!sendFacebookNotification(remoteMessage)) {
            sendNotification(remoteMessage);

        }
    }

    public final boolean sendFacebookNotification(RemoteMessage remoteMessage) {

        // build a map of the data expected by the NotificationsManager
        Bundle data = new Bundle();
        // NotificationsManager works on a Bundle, so each data entry is copied across as a string.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }

        if (NotificationsManager.canPresentCard(data)) {
            // this line will present a notification automatically
            NotificationsManager.presentNotification(this, data, new Intent(getApplicationContext(), HomeActivity.class));
            return true;
        }

        return false;
    }

    public final void sendNotification(RemoteMessage remoteMessage) {
        try {
            Intent intent = createIntent(remoteMessage);

            // Request code 0 is reused for every message, and FLAG_ONE_SHOT makes the pending
            // intent usable for one launch only.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // createChannel runs on every notification and returns the channel id the builder
            // needs.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, createChannel())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("text"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(contentIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each new notification replaces the one already shown instead of
            // stacking.
            mNotificationManager.notify(0, mBuilder.build());

        } catch (Exception e) {
            // Any failure while building or posting is only logged, and the message is then
            // dropped without a notification.
            Timber.e(e);
        }
    }

    public final String createChannel() {
        // Notification channels exist only from API 26. Below that, the returned id is passed to
        // NotificationCompat, which ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // The channel sound points at a raw resource through an android.resource URI built
            // from the package name.
            Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound2);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // delete the old channel
            List<NotificationChannel> notificationChannelList = notificationManager.getNotificationChannels();
            // Channels are matched by display name, and any named "smChannel" is deleted so that
            // only the sound channel is left.
            if (!Utils.isEmpty(notificationChannelList)) {
                for (int i = 0; notificationChannelList != null && i < notificationChannelList.size(); i++) {
                    Timber.d("@77@ Notification Channel Name " + notificationChannelList.get(i).getName());
                    if (notificationChannelList.get(i).getName().equals("smChannel")) {
                        notificationManager.deleteNotificationChannel(notificationChannelList.get(i).getId());
                    }
                }
            }

            NotificationChannel mChannel;
            // Calling this on every notification does no harm: if "smSoundChannel" already exists,
            // Android keeps its sound and importance and at most updates its name.
            mChannel = new NotificationChannel("smSoundChannel", "smSoundChannel", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(alarmSound, audioAttributes);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The same id is returned on every API level.
        return "smSoundChannel";
    }

    public final Intent createIntent(RemoteMessage remoteMessage) {
        String action = remoteMessage.getData().get("action");
        String tracking = remoteMessage.getData().get("tracking");
        String title = remoteMessage.getData().get("title");
        String image = remoteMessage.getData().get("image");
        Uri targetUri = null;
        Class activity = null;
        String path = null;
        // A missing or empty action opens the splash screen. This also keeps a null action out of
        // the switch below.
        if (TextUtils.isEmpty(action)) {
            return new Intent(this, SplashActivity.class);
        }

        // For example, action "news" with articleID "123" targets NewsStartActivity with the data
        // path "/news/123".
        switch (action) {
            case "news":
                activity = NewsStartActivity.class;
                path = "/news/" + remoteMessage.getData().get("articleID");
                break;
            case "video":
                activity = NewsStartActivity.class;
                path = "/video/" + remoteMessage.getData().get("videoID");
                break;
            case "livematch":
            case "prematch":
                // The match screen class comes from the application's module instead of being
                // fixed here.
                activity = SMApplicationCore.getInstance().getAppModule().getMatchStartActivityClass();
                path = "/match/" + remoteMessage.getData().get("matchID");
                break;
        }

        // Any action not handled above leaves activity null, so the intent falls back to the
        // splash screen.
        if (activity == null || path == null) {
            return new Intent(this, SplashActivity.class);
        }

        Intent intent = new Intent(this, activity);
        targetUri = new Uri.Builder()
                .path(path)
                .build();
        intent.setData(targetUri);
        // tracking and action are always added, even when null, while title and image are added
        // only when they are non-empty.
        intent.putExtra("tracking", tracking);
        intent.putExtra("action", action);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        if (!TextUtils.isEmpty(image)) {
            intent.putExtra("image", image);
        }

        // If the target activity is already in the task, the activities above it are cleared
        // instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
