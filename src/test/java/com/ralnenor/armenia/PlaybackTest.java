/*
 * Checks playback through MainActivity and ForegroundService: tapping a station, a failing stream,
 * the play button toggle, notification actions, audio-focus loss and the sleep timer. launch
 * registers a local receiver for "RADIO_STATUS" that records each status extra in arrival order.
 * Because playback starts on other threads, tests wait on those statuses and on Host.playing
 * through idleUntil instead of asserting right after a click.
 */
package com.ralnenor.armenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnenor.armenia.service.ForegroundService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StationServer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    Host host;
    MainActivity activity;
    /**
     * Only statuses sent after launch are recorded, because the receiver is registered once the
     * grid is filled.
     */
    final List<String> statuses = new ArrayList<>();

    MainActivity launch() throws Exception {
        host = new Host();
        activity = host.launch();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getStringExtra("status"));
            }
        }, new IntentFilter("RADIO_STATUS"));
        return activity;
    }

    void playFirstStation() {
        Host.tap(activity.gridViewRadios, 0);
        // Waits for both a playing player and a PLAYING status, since either one can arrive first.
        host.idleUntil(() -> host.playing() && statuses.contains("PLAYING"));
    }

    Notification notification() {
        // Reads the notification posted under id 101.
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    @Test
    public void tappingStationPlaysItInTheForegroundAndShowsItsName() throws Exception {
        launch();
        playFirstStation();
        assertTrue(host.playing());
        // LOADING is broadcast before PLAYING.
        assertEquals("LOADING", statuses.get(0));
        assertEquals(StationServer.NAMES[0], activity.txtViewRadioName.getText().toString());
        assertEquals(R.drawable.buttonpause, shadowOf(activity.buttonPlay.getDrawable()).getCreatedFromResId());
        Notification notification = shadowOf(host.service.get()).getLastForegroundNotification();
        // The actions are indexed 0 for play, 1 for pause and 2 for Stop, and the notification
        // test relies on that order.
        assertEquals(3, notification.actions.length);
        assertEquals("Stop", notification.actions[2].title.toString());
    }

    @Test
    public void unreachableStreamSaysTheStationIsOffline() throws Exception {
        launch();
        // Plays an address under the server's base that ends in ERROR rather than PLAYING.
        activity.startPlayback(Host.server.base + "stream/9", "Lost");
        host.idleUntil(() -> statuses.contains("ERROR"));
        assertEquals("Sorry, the station is offline", activity.txtViewRadioName.getText().toString());
        assertFalse(ForegroundService.foregroundActive);
        // After the error, the service has stopped itself and cleared the foreground flag.
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
    }

    @Test
    public void playButtonStopsThenPlaysTheLastStationAgain() throws Exception {
        launch();
        playFirstStation();
        // The first click stops playback. runServices delivers the stop intent that the click
        // started.
        activity.buttonPlay.performClick();
        host.runServices();
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertFalse(ForegroundService.foregroundActive);
        assertEquals(R.drawable.buttonplay, shadowOf(activity.buttonPlay.getDrawable()).getCreatedFromResId());
        // Cleared so that the wait below needs a fresh PLAYING and not the one from the first
        // play.
        statuses.clear();
        activity.buttonPlay.performClick();
        host.idleUntil(() -> host.playing() && statuses.contains("PLAYING"));
        assertTrue(host.playing());
        assertTrue(ForegroundService.foregroundActive);
    }

    @Test
    public void notificationPausesPlaysAndStops() throws Exception {
        launch();
        playFirstStation();
        Notification.Action[] actions = notification().actions;
        // Sending the PendingIntent only queues a service start, and runServices delivers it.
        actions[1].actionIntent.send();
        host.runServices();
        assertFalse(host.playing());
        // The notification stays posted while paused, with its text changed to "Paused".
        assertEquals("Paused", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        actions[0].actionIntent.send();
        host.idleUntil(host::playing);
        assertTrue(host.playing());
        actions[2].actionIntent.send();
        host.runServices();
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertFalse(ForegroundService.foregroundActive);
    }

    @Test
    public void shortLossOfAudioFocusPauses() throws Exception {
        launch();
        playFirstStation();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Calls the focus listener that the app registered with AudioManager directly. A transient
        // loss pauses the player and switches the button back to its play icon.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        host.runServices();
        assertFalse(host.playing());
        assertEquals(R.drawable.buttonplay, shadowOf(activity.buttonPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sleepTimerCountsDownAndStopsTheRadioAndOffCancelsIt() throws Exception {
        launch();
        playFirstStation();
        // Two minutes into a 15-minute timer, the displayed time has dropped below 13 minutes.
        activity.btnPlus15.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(activity.txtViewTimer.getText().toString().startsWith("00:12:"));
        // Off hides the countdown. The 15 minutes that follow leave the service in the foreground,
        // which shows the timer was cancelled.
        activity.btnSleepOff.performClick();
        assertEquals(View.GONE, activity.txtViewTimer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(ForegroundService.foregroundActive);

        // A new 15-minute timer shows the alarm icon. Once it runs out, runServices delivers the
        // stop it sent.
        activity.btnPlus15.performClick();
        assertEquals(View.VISIBLE, activity.imgViewAlarmClock.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        host.runServices();
        assertFalse(ForegroundService.foregroundActive);
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertEquals(View.GONE, activity.txtViewTimer.getVisibility());
    }
}
