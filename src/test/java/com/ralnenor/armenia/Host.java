/*
 * Runs MainActivity through Robolectric's lifecycle against a local StationServer and feeds each
 * intent the app starts for ForegroundService into a ServiceController, because Robolectric
 * records started services without running them. The constructor resets static state of
 * MainActivity, ForegroundService, consent and updates. launch then calls idleUntil, which steps
 * the looper clock and delivers service intents until the station grid has items.
 */
package com.ralnenor.armenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.ralnenor.armenia.service.ForegroundService;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppUpdateManager;
import unnamed.ConsentInformation;
import unnamed.StationServer;
import unnamed.UserMessagingPlatform;

/** Runs MainActivity as Android would, against the stand-in station server, handing its service intents on. */
final class Host {
    /**
     * One server is shared by every Host in the JVM, and install is called again on each
     * construction.
     */
    static StationServer server;
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ServiceController<ForegroundService> service;

    Host() throws IOException {
        if (server == null) {
            server = new StationServer();
        }
        server.install();
        // MainActivity and ForegroundService keep these in static fields, which outlive an
        // activity. Clearing them stops one launch from seeing the list, timer or foreground flag
        // of the one before.
        MainActivity.arrayList.clear();
        MainActivity.stationName = null;
        MainActivity.remainingTime = null;
        MainActivity.timer = null;
        ForegroundService.foregroundActive = false;
        UserMessagingPlatform.consentInformation = new ConsentInformation();
        AppUpdateManager.updateAvailability = 1;
    }

    /** Starts MainActivity and waits for the station grid. */
    MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The station list arrives after launch, so this waits for the grid. If it never fills,
        // launch returns after the time limit and later assertions fail.
        idleUntil(() -> activity.gridViewRadios.getCount() > 0);
        return activity;
    }

    /** Lets the clock run until done, for 20 s of real time at most. */
    void idleUntil(BooleanSupplier done) {
        // At most 2000 rounds, each advancing the looper clock 50 ms and sleeping 10 ms. That is
        // 100 s of looper time, and the sleeps give network and player threads real time to run.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Hands the intents started for the service to it; a service that stopped itself is created anew. */
    void runServices() {
        Intent intent;
        // Drains every queued start intent, in the order they were started.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // A service that called stopSelf is destroyed and built again, so a play after a stop
            // reaches a freshly created service.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) {
                    service.destroy();
                }
                service = Robolectric.buildService(ForegroundService.class, intent).create();
            }
            // Delivers the intent with flags 0 and start id 1.
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    boolean playing() {
        // Both null checks are needed, because no service or player exists before the first play.
        return service != null && service.get().player != null && service.get().player.isPlaying();
    }

    static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    static void tap(GridView grid, int position) {
        // Passes the position as the item id as well.
        grid.performItemClick(cell(grid, position), position, position);
    }
}
