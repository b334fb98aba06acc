/*
 * Runs an ExoPlayer in a started service that plays one stream URL and keeps a notification with
 * Play, Pause and Stop buttons. Commands arrive as intent actions in onStartCommand:
 * startforeground prepares the URL and moves the service to the foreground, play and pause drive
 * the player, and stopforeground releases the player and stops the service. Player states reach
 * the app as local broadcasts of LOADING, PLAYING or ERROR. updateNotification reposts under id
 * 101, the id startForeground uses, so the notification is replaced in place.
 */
package com.ralnenor.armenia.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import com.ralnenor.armenia.MainActivity;
import com.ralnenor.armenia.R;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public class ForegroundService extends Service {

    /**
     * Built in onCreate and set to null once released, so every use below checks for null first.
     */
    public ExoPlayer player;
    /**
     * Static so other classes can read it without binding; set true when the service goes to the
     * foreground and false by stopforeground.
     */
    public static boolean foregroundActive;
    public static String urlPart = "nguy";

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            // Only READY and BUFFERING are reported; READY is sent as PLAYING and also switches
            // the notification text to the playing state.
            @Override public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    broadcastStatus("PLAYING");
                    updateNotification(true);
                } else if (state == Player.STATE_BUFFERING) {
                    broadcastStatus("LOADING");
                }
            }
            // Any playback error ends the service: the notification is removed and stopSelf leads
            // to onDestroy, which releases the player.
            @Override public void onPlayerError(PlaybackException error) {
                broadcastStatus("ERROR");
                stopForeground(true);
                stopSelf();
            }
        });
    }
    /**
     * Builds the same notification as startForegroundNotification with text chosen by isPlaying,
     * and posts it with notify rather than startForeground.
     */
    public final void updateNotification(boolean isPlaying) {
        Intent notificationIntent = new Intent(this, MainActivity.class);// возвращаемся в приложение

        notificationIntent.setAction("com.ralnenor.oman.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final int sdk = Build.VERSION.SDK_INT;

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is used there
        // and FLAG_UPDATE_CURRENT below.
        if (sdk >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The buttons target this service, so a tap comes back through onStartCommand with the
        // matching action; distinct actions and request codes 0, 1 and 2 keep the three
        // PendingIntents apart.
        Intent playIntent = new Intent(this, ForegroundService.class);
        playIntent.setAction("com.ralnenor.oman.action.play");
        PendingIntent pendingPlayIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent pauseIntent = new Intent(this, ForegroundService.class);
        pauseIntent.setAction("com.ralnenor.oman.action.pause");
        PendingIntent pendingPauseIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingPauseIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingPauseIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Intent stopIntent = new Intent(this, ForegroundService.class);
        stopIntent.setAction("com.ralnenor.oman.action.stopforeground");
        PendingIntent pendingStopIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingStopIntent = PendingIntent.getService(this, 2, stopIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingStopIntent = PendingIntent.getService(this, 2, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.flag);

        String CHANNEL_ID = "";
        // Notification channels exist only from Android 8; below that no channel is created and
        // the builder's channel id goes unused.
        if (sdk >= Build.VERSION_CODES.O) {
            CHANNEL_ID = createNotificationChannel();
        }
        String sub = isPlaying ? "is Playing..." : "Paused";

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("My Radios")
                        .setContentText(sub)
                        .setSmallIcon(R.drawable.radio)
                        .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .addAction(R.drawable.buttonplay, "Play", pendingPlayIntent) // Кнопка "Play"
                        .addAction(R.drawable.buttonpause, "Pause", pendingPauseIntent) // Кнопка "Pause"
                        .addAction(android.R.drawable.ic_delete, "Stop", pendingStopIntent) // Кнопка "Stop"
                        .build();

        NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Same id 101 as the foreground notification, so this replaces it instead of adding a
            // second one.
            notificationManager.notify(101, notification);
            return;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {return null;}

    @Override
    public void onDestroy() {
        // Also reached after stopSelf from the error handler or the stop action; the null check
        // skips release when stopforeground has already done it.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();

    }

    @TargetApi(Build.VERSION_CODES.O)
    public final synchronized String createNotificationChannel(){
        String CHANNEL_ID = "id";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        CharSequence name = "RADIO_NOTIFICATION";

        int importance = NotificationManager.IMPORTANCE_LOW;
        final NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        } else {
            // Without a NotificationManager the service stops itself, though the id is still
            // returned.
            stopSelf();
        }
        return CHANNEL_ID;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, and such a restart
        // can deliver a null intent, which this check skips.
        if (intent != null){
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.ralnenor.oman.action.startforeground":
                        String url = intent.getStringExtra("url");
                        if (url != null) {
                            broadcastStatus("LOADING");
                            prepareMedia(url);
                        }
                        // Even without a url extra the service still goes to the foreground, just
                        // with nothing prepared.
                        foregroundActive = true;
                        startForegroundNotification();
                        break;
                    case "com.ralnenor.oman.action.play":
                        // after a stop the service starts anew: play the url that MainActivity sends
                        if (player != null && player.getMediaItemCount() == 0 && intent.getStringExtra("url") != null) {
                            // A new instance created by this play intent has an empty player from
                            // onCreate, so getMediaItemCount() is 0 and the url extra is prepared.
                            prepareMedia(intent.getStringExtra("url"));
                            foregroundActive = true;
                            startForegroundNotification();
                        }
                        // Also runs right after the branch above; play() on a player still
                        // buffering only sets playWhenReady, and the LOADING broadcast covers the
                        // wait until READY reports PLAYING.
                        if (player != null && !player.isPlaying()) {
                            broadcastStatus("LOADING");
                            player.play();
                            updateNotification(true);
                        }
                        break;
                    case "com.ralnenor.oman.action.pause":
                        // Pause acts only while audio is actually playing, so a pause during
                        // buffering does nothing.
                        if (player != null && player.isPlaying()) {
                            player.pause();
                            updateNotification(false);
                        }
                        break;
                    case "com.ralnenor.oman.action.stopforeground":
                        if (player != null) {
                            // Released here so onDestroy later finds the player null;
                            // stopForeground(true) removes the notification before stopSelf ends
                            // the service.
                            player.stop();
                            player.release();
                            player = null;
                        }
                        foregroundActive = false;
                        stopForeground(true);
                        stopSelf();
                        break;
                }
            }

        }
        return START_STICKY;
    }

    public final void prepareMedia(String url) {
        // setMediaSource replaces whatever the player held, so a new URL switches streams.
        // ProgressiveMediaSource reads the URL as one progressive stream, not a manifest, and
        // setPlayWhenReady(true) starts playback as soon as the player reaches READY.
        if (player != null) {
            // Готовим медиа-элемент
            MediaItem mediaItem = MediaItem.fromUri(url);
            // Источник с фабрикой данных
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }
    public final void broadcastStatus(String status) {
        // Sent through LocalBroadcastManager, so only receivers inside this app get the
        // RADIO_STATUS action with the state in the status extra.
        Intent intent = new Intent("RADIO_STATUS");
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    public final void startForegroundNotification() {
        // 1. Intent для возврата в приложение
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("com.ralnenor.oman.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final int sdk = Build.VERSION.SDK_INT;

        PendingIntent pendingIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // 2. Intent для кнопки "Play"
        Intent playIntent = new Intent(this, ForegroundService.class);
        playIntent.setAction("com.ralnenor.oman.action.play");
        PendingIntent pendingPlayIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // 3. Intent для кнопки "Pause"
        Intent pauseIntent = new Intent(this, ForegroundService.class);
        pauseIntent.setAction("com.ralnenor.oman.action.pause");
        PendingIntent pendingPauseIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingPauseIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingPauseIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Intent stopIntent = new Intent(this, ForegroundService.class);
        stopIntent.setAction("com.ralnenor.oman.action.stopforeground");
        PendingIntent pendingStopIntent;
        if (sdk >= Build.VERSION_CODES.S) {
            pendingStopIntent = PendingIntent.getService(this, 2, stopIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingStopIntent = PendingIntent.getService(this, 2, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.flag);

        String CHANNEL_ID = "";
        if (sdk >= Build.VERSION_CODES.O) {
            CHANNEL_ID = createNotificationChannel();
        }
        // Same content as updateNotification, with the text fixed to the playing state, but handed
        // to startForeground so the service runs in the foreground.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("My Radios")
                .setContentText("is Playing...") // Текст уведомления
                .setSmallIcon(R.drawable.radio) // Иконка
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .addAction(R.drawable.buttonplay, "Play", pendingPlayIntent) // Кнопка "Play"
                .addAction(R.drawable.buttonpause, "Pause", pendingPauseIntent) // Кнопка "Pause"
                .addAction(android.R.drawable.ic_delete, "Stop", pendingStopIntent) // Кнопка "Stop"
                .build();

        // From Android 14 the media-playback service type is passed explicitly; earlier versions
        // use the two-argument form.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(101, notification);
        }
    }

}
