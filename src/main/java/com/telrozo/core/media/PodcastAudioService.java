/*
 * Plays one podcast stream in a started service and mirrors its state in a custom foreground
 * notification and in EventBus events. Callers send intents through sendAudioActionServiceIntent,
 * with an action code under "action_audio" and an optional audio item. processIntent dispatches
 * them and creates the player through StartPodcastAudioTask on the first play. That task's
 * onPostExecute prepares the source, enters the foreground with notification id 1, and starts a
 * one-second timer whose ticks rebuild the notification and post progress. player, timer and
 * currentAction are shared between the main thread and the timer thread. doClose releases the
 * player and sets it to null, and a tick treats null as the signal to stop.
 */
package com.telrozo.core.media;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.AudioProgressEvent;
import com.telrozo.core.ui.HomeActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PodcastAudioService extends Service {
    //Utility
    public SimpleExoPlayer player;
    public Timer timer;
    //Data
    public String currentUrl;
    public String title;
    public String imageUrl;
    /**
     * The action the notification currently offers: 110 while playing, with the pause button
     * shown, and 111 after a pause, with the play button shown. Starts at 110.
     */
    public int currentAction = 110;
    /**
     * Upper bound of the progress scale, reloaded from resources on each intent; doUpdateProgress
     * and updateAudioState convert between it and playback time.
     */
    public int maxTimeline;

    //-----------------------------------------------
    // Service Callbacks
    //-----------------------------------------------
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service; binding returns no interface.
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        processIntent(intent);
        // START_STICKY lets the system restart the service with a null intent, which processIntent
        // ignores.
        return START_STICKY;
    }

    public void processIntent(Intent intent) {
        if (intent == null)
            return;
        // A missing action reads as 0, which matches no case; with a player present it does
        // nothing.
        int action = intent.getIntExtra("action_audio", 0);
        Serializable data = intent.getSerializableExtra("audio_item");
        maxTimeline = getResources().getInteger(R.integer.podcast_max_timeline);
        // Until a player exists, only the play action does anything. Pause, close and seek are
        // ignored, but a start made for the foreground still goes to the foreground once.
        if (player == null) {
            if (action == 111) {
                new StartPodcastAudioTask().execute(data);
            } else {
                startForeground(1, buildForegroundNotification(null, 0));
                stopForeground(true);
            }
        } else {
            // Codes: 111 play, 110 pause, 112 close, 114 seek. The notification buttons send the
            // first three.
            switch (action) {
                case 111:
                    doPlay(data);
                    break;
                case 110:
                    doPause();
                    break;
                case 112:
                    doClose();
                    break;
                case 114:
                    doUpdateProgress(intent);
                    break;
            }
        }
    }

    //-----------------------------------------------
    // Handle Actions
    //-----------------------------------------------
    public final void doUpdateProgress(Intent intent) {
        // Maps a position on the 0..maxTimeline scale to milliseconds. Example: if maxTimeline
        // were 1000, progress 250 on a 200000 ms track gives 0.25 and seeks to 50000 ms.
        int progress = intent.getIntExtra("audio_progress_value", 0);
        double percentage = progress / (double) maxTimeline;
        player.seekTo((long) (percentage * player.getDuration()));
    }

    public final void doPause() {
        // After a pause, the notification offers play.
        currentAction = 111;
        player.setPlayWhenReady(false);
    }

    /**
     * A different non-empty URL rebuilds the source in setupAudioPlayer, which already starts
     * playback, so the extra setPlayWhenReady is skipped. A null item, an empty URL or the current
     * URL just resumes the prepared source.
     */
    public final void doPlay(Object audio) {
        currentAction = 110;
        boolean isReplay = false;
        if (audio != null) {
            VisualStatStyles.Audio audioData = (VisualStatStyles.Audio) audio;
            String url = audioData.getUrl();
            if (!TextUtils.isEmpty(url) && !url.equals(currentUrl)) {
                setupAudioPlayer(audioData);
                isReplay = true;
            }
        }
        if (!isReplay)
            player.setPlayWhenReady(true);
    }

    public final void doClose() {
        currentAction = 110;
        // The timer is cancelled before the player is released; there is none yet while the start
        // task runs. Posting action 111 tells the UI to show the play button again.
        if (timer != null)
            timer.cancel();
        player.stop();
        player.release();
        // With the field null, later intents take processIntent's no-player branch, so the next
        // play builds a fresh player through the start task.
        player = null;
        stopForeground(true);
        EventBus.getDefault().post(new AudioProgressEvent(null, 0, 111, currentUrl));
    }

    /**
     * Shows a button only when its code equals currentAction. Play is tied to 111 and pause to
     * 110, so exactly one of the two is visible.
     */
    public final int getActionVisibility(int action) {
        return action == currentAction ? View.VISIBLE : View.GONE;
    }

    @SuppressLint("ServiceCast")
    public final Notification buildForegroundNotification(String timeline, int progress) {
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.podcast_notification);
        Intent previousIntent = new Intent(getApplicationContext(), PodcastAudioService.class);
        Intent playIntent = new Intent(getApplicationContext(), PodcastAudioService.class);
        Intent closeIntent = new Intent(getApplicationContext(), PodcastAudioService.class);

        previousIntent.putExtra("action_audio", 110);
        playIntent.putExtra("action_audio", 111);
        closeIntent.putExtra("action_audio", 112);

        // Distinct request codes keep the three service PendingIntents apart; their intents differ
        // only in extras, which PendingIntent matching ignores.
        PendingIntent ppreviousIntent = PendingIntent.getService(getApplicationContext(), 110, previousIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pplayIntent = PendingIntent.getService(getApplicationContext(), 111, playIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pcloseIntent = PendingIntent.getService(getApplicationContext(), 112, closeIntent, PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.btn_pause, ppreviousIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_play, pplayIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_close, pcloseIntent);
        remoteViews.setViewVisibility(R.id.btn_play, getActionVisibility(111));
        remoteViews.setViewVisibility(R.id.btn_pause, getActionVisibility(110));

        remoteViews.setTextViewText(R.id.txt_artist, title);
        remoteViews.setProgressBar(R.id.audio_progress_bar, maxTimeline, progress, false);
        remoteViews.setTextViewText(R.id.txt_timeline, timeline);
        Notification builder = createNotification(activityPendingIntent, remoteViews);
        try {
            // Picasso loads the logo asynchronously and then updates notification id 1 with it,
            // the same id used by startForeground and each tick. A failure here is logged, and the
            // notification is returned without the image.
            Picasso.get().load(imageUrl).into(remoteViews, R.id.img_logo, 1, builder);
        } catch (Exception e) {
            Timber.e(e, "can't load podcast image");
        }
        return builder;
    }

    /**
     * Creates the low-importance channel on Android O and later before building; creating an
     * existing channel again with the same id has no effect. Earlier versions ignore the channel
     * id.
     */
    public final Notification createNotification(PendingIntent pendingIntent, RemoteViews remoteViews) {
        String NOTIF_CHANNEL_ID = "smChannelId";
        String NOTIF_CHANNEL_NAME = "channelName";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIF_CHANNEL_ID, NOTIF_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID)
                .setCustomContentView(remoteViews)
                .setSmallIcon(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ? R.drawable.ic_notification : R.drawable.ic_album_24dp)
                .setContentIntent(pendingIntent);
        return notificationBuilder.build();
    }

    /**
     * Only builds the player; no source is set until setupAudioPlayer. It is called on the main
     * thread from StartPodcastAudioTask.onPreExecute.
     */
    public final void createAudioPlayer() {
        // 1. Create default BandwidthMeter
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // 2. Create the player
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // SimpleExoPlayer
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector, loadControl);
    }

    /**
     * Needs a player from createAudioPlayer. Records the URL, the image and "artist / title" for
     * the notification, then prepares the stream and starts playback once it is ready. Preparing
     * again replaces the previous source.
     */
    public final void setupAudioPlayer(VisualStatStyles.Audio audio) {
        currentUrl = audio.getUrl();
        imageUrl = audio.getImage();
        title = audio.getArtist() + " / " + audio.getTitle();

        // This is the MediaSource representing the media to be played.
        // Produces DataSource instances through which media data is loaded.
        //Load Data
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "afl"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        extractorsFactory.setMp3ExtractorFlags(1);
        ExtractorMediaSource audioSource = new ExtractorMediaSource(Uri.parse(currentUrl), dataSourceFactory, extractorsFactory, null, null);
        // Prepare the player with the source.
        player.prepare(audioSource);
        player.setPlayWhenReady(true);
    }

    @SuppressLint("SimpleDateFormat")
    public final String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat s = new SimpleDateFormat("mm:ss");
        // A length of time, so no zone offset is added (a half-hour zone would shift the minutes).
        s.setTimeZone(TimeZone.getTimeZone("UTC"));
        return s.format(date);
    }
    //-----------------------------------------------
    // Async-Task
    //-----------------------------------------------

    public class StartPodcastAudioTask extends AsyncTask {
        /**
         * Runs createAudioPlayer before, and setupAudioPlayer after, a background step that only
         * passes the audio item through.
         */
        private StartPodcastAudioTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The player is created on the main thread, which also prepares its source in
            // onPostExecute: the player takes its calls on the thread that made it.
            createAudioPlayer();
        }

        @Override
        public Object doInBackground(Object[] data) {
            // Returns the first argument unchanged; onPostExecute receives it as the audio item.
            return data[0];
        }

        @Override
        public void onPostExecute(Object o) {
            //Play, unless a close has already released the player
            if (player != null)
                setupAudioPlayer((VisualStatStyles.Audio) o);
            // Notification id 1 is shared with the notify call on each tick, so each tick replaces
            // this notification instead of adding a new one.
            startForeground(1, buildForegroundNotification(null, 0));
            startTimerUpdates();
        }

        public final void startTimerUpdates() {
            // Runs on the Timer's own thread, first at once and then every 1000 ms, until doClose
            // cancels it or a tick finds no player.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateAudioState();
                }
            }, 0, 1000);
        }

        public final void updateAudioState() {
            // Read once: doClose may set the field to null on the main thread while this tick runs.
            // After that, the next tick stops the timer and leaves the foreground, which
            // onPostExecute enters even after an early close.
            SimpleExoPlayer player = PodcastAudioService.this.player;
            if (player == null) {
                timer.cancel();
                stopForeground(true);
                return;
            }
            // Example: at 30000 ms of a 120000 ms track, percent is 0.25, and progress is a
            // quarter of maxTimeline.
            double percent = ((double) player.getCurrentPosition()) / player.getDuration();
            int progress = (int) (percent * maxTimeline);
            String timeline = formatTime(player.getCurrentPosition()) + " / " + formatTime(player.getDuration());

            Notification notification = buildForegroundNotification(timeline, progress);
            NotificationManager myNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            myNotificationManager.notify(1, notification);
            //post to notify ui
            EventBus.getDefault().post(new AudioProgressEvent(timeline, progress, currentAction, currentUrl));
        }
    }

    /**
     * Builds the service intent for every action. On Android O and later it uses
     * startForegroundService, which requires the service to call startForeground soon;
     * processIntent does so on each no-player path. A bundle passed in is changed in place.
     * Without an audio item, the service reads null data.
     */
    public static void sendAudioActionServiceIntent(Context context, int action, @Nullable Bundle bundle, @Nullable VisualStatStyles.Audio audio) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("action_audio", action);
        if (audio != null) {
            bundle.putSerializable("audio_item", audio);
        }
        Intent intent = new Intent(context, PodcastAudioService.class);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
