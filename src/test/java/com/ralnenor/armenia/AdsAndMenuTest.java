/*
 * Drives MainActivity through Host to check consent-gated ad setup, the interstitial frequency,
 * the app-open ad cooldown, the menu, the exit panel, the rating prompt and the update dialog. The
 * helpers read the latest dialog, click one of its buttons and drain the main looper, so work
 * posted by a click runs before the assertions. Host's constructor resets the consent and update
 * fields, so a test sets them after building a Host and before launching.
 */
package com.ralnenor.armenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUpdateManager;
import unnamed.UserMessagingPlatform;

@RunWith(RobolectricTestRunner.class)
public class AdsAndMenuTest {
    /**
     * This is the store address that the rating flows are expected to open.
     */
    static final String MARKET = "market://details?id=com.ralnenor.armenia";

    /**
     * Returns null while no dialog has been shown, and the rating test depends on that.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling runs whatever the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void consentCheckThenAdsSetUpWithNonPersonalisedAdsUnlessConsented() throws Exception {
        MainActivity activity = new Host().launch();
        // With the default consent information, the banner request carries AdMob extras with npa
        // set to "1".
        assertEquals("1", activity.adView.request.networkExtras.get(AdMobAdapter.class).getString("npa"));
        assertNotNull(activity.mInterstitialAd);
        assertTrue(activity.appOpenAdManager.isAdAvailable());

        Host host = new Host();
        // With status 3, the banner request is built with no network extras at all.
        UserMessagingPlatform.consentInformation.consentStatus = 3;
        assertTrue(host.launch().adView.request.networkExtras.isEmpty());

        host = new Host();
        // When a form is available, the status is 2 and ads can't be requested, a consent form is
        // loaded and no ad request is built, so the banner never loads.
        UserMessagingPlatform.consentInformation.formAvailable = true;
        UserMessagingPlatform.consentInformation.consentStatus = 2;
        UserMessagingPlatform.consentInformation.canRequestAds = false;
        activity = host.launch();
        assertNotNull(activity.consentForm);
        assertNull(activity.adRequest);
        assertNull(activity.adView.request);
    }

    @Test
    public void everyFourthTapShowsTheInterstitialAndPlaysOnceItIsDismissed() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        // Each of the first three taps starts the playback service directly.
        for (int i = 0; i < 3; i++) {
            Host.tap(activity.gridViewRadios, 0);
            assertNotNull(shadowOf(host.app).getNextStartedService());
        }
        // The fourth tap shows the interstitial instead of starting the service. Station 1's
        // stream, base + "stream/1", only starts once idling has let the ad close, and a new
        // interstitial is loaded after that.
        Host.tap(activity.gridViewRadios, 1);
        assertTrue(activity.isInterstitialAdShowing);
        assertNull(shadowOf(host.app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Host.server.base + "stream/1", shadowOf(host.app).getNextStartedService().getStringExtra("url"));
        assertFalse(activity.isInterstitialAdShowing);
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void appOpenAdIsShownOnReturnOnlyAfterItsCooldown() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        // The first return shows nothing even though an ad is ready. Moving the last-shown time
        // back by 31 000 ms is what lets the next return show it, and the ad is used up once it
        // closes.
        host.controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.appOpenAdManager.isAdAvailable());
        activity.lastAdShownTime -= 31_000;
        host.controller.pause().resume();
        assertTrue(activity.appOpenAdManager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.appOpenAdManager.isShowingAd);
        assertFalse(activity.appOpenAdManager.isAdAvailable());
        assertEquals(0, activity.appResumeCount);
    }

    @Test
    public void menuShowsThePolicySharesAndRatesInTheStoreElseOnTheWeb() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        activity.imgButtonSelectMenu.performClick();
        assertEquals(View.VISIBLE, activity.linLayoutSelectMenu.getVisibility());
        // Choosing the policy closes the menu and opens a dialog whose message is the
        // privacy_policy string.
        activity.imgButtonPolicy.performClick();
        assertEquals(View.GONE, activity.linLayoutSelectMenu.getVisibility());
        assertEquals(activity.getString(R.string.privacy_policy), message(dialog()));

        activity.imgButtonShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.imgButtonRate.performClick();
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.ralnenor.armenia";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser only for the web address. With checkActivities(true), Robolectric
        // fails to start an intent that nothing handles, so the store intent fails and the rate
        // button falls back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(host.app).checkActivities(true);
        activity.imgButtonRate.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitPanelYesStopsTheServiceAndClosesTheAppNoClosesThePanel() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        activity.imgButtonPower.performClick();
        assertEquals(View.VISIBLE, activity.relLayoutExit.getVisibility());
        activity.btnNo.performClick();
        assertEquals(View.GONE, activity.relLayoutExit.getVisibility());
        assertFalse(activity.isFinishing());
        activity.imgButtonPower.performClick();
        activity.btnYes.performClick();
        // Yes sends the service an intent with the stop-foreground action and finishes the
        // activity.
        assertEquals("com.ralnenor.oman.action.stopforeground", shadowOf(host.app).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptComesOnlyFromTheEighthOpenAndRateNowOpensTheStore() throws Exception {
        Host host = new Host();
        int opens = 0;
        // Relaunches on the same Host, so saved preferences carry over between opens. It stops at
        // the first dialog, and the cap of 60 keeps a missing prompt from looping forever.
        while (opens < 60) {
            host.launch();
            opens++;
            if (dialog() != null) {
                break;
            }
            host.controller.pause().stop().destroy();
        }
        assertTrue(opens >= 8);
        // The positive button opens the store and stores hasRated as true.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MARKET, shadowOf(host.activity).getNextStartedActivity().getDataString());
        assertTrue(host.activity.prefs.getBoolean("hasRated", false));
    }

    @Test
    public void updateDialogOnlyWhenTheStoreHasAnUpdate() throws Exception {
        Host host = new Host();
        host.launch();
        // With availability 1, which Host sets, no dialog appears.
        assertNull(dialog());
        host = new Host();
        // Set after the new Host, because its constructor puts availability back to 1.
        AppUpdateManager.updateAvailability = 2;
        MainActivity activity = host.launch();
        assertTrue(message(dialog()).endsWith("Update now?"));
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        // Returning RESULT_CANCELED from the update flow makes the app show the failure toast.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Update failed, please try again later.", ShadowToast.getTextOfLatestToast());
    }
}
