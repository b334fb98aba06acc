/*
 * Runs the radio app's single screen: it fills a grid with stations parsed from a JSON array
 * fetched over HTTP, or from a saved list when offline, and starts, pauses or stops playback by
 * sending action intents to ForegroundService. The service reports back through "RADIO_STATUS"
 * local broadcasts, which update the play button, the title and the spinner. Long-pressing a
 * station adds it to a favorites list that is saved on stop, back and exit, and a sleep timer
 * sends the stop action when it runs out. Ads are gated by consent: the consent callbacks lead to
 * one ads-SDK initialization, which then loads a banner, an interstitial shown on every fourth
 * station click, and an app-open ad shown on resume.
 */
package com.ralnenor.armenia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.ralnenor.armenia.service.ForegroundService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppUpdateInfo;
import unnamed.AppUpdateManager;
import unnamed.AppUpdateManagerFactory;
import unnamed.ConsentForm;
import unnamed.ConsentInformation;
import unnamed.ConsentRequestParameters;
import androidx.core.content.ContextCompat;
import unnamed.FormError;
import unnamed.FullScreenContentCallback;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.LoadAdError;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MobileAds;
import unnamed.RadioStation;
import unnamed.RequestConfiguration;
import unnamed.ServerConfig;
import unnamed.StationAdapter;
import unnamed.StationListLoader;
import unnamed.StationListSaver;
import unnamed.UserMessagingPlatform;

/**
 * Fields are public and shared between the listeners, the inner classes and the lifecycle
 * callbacks; the static ones outlive any single instance of the activity within the process.
 */
public class MainActivity extends AppCompatActivity {
    public GridView gridViewRadios;
    public GridView gridViewFavorites;
    public ProgressBar progressBarRadios;

    public ImageButton buttonPlay;
    public ImageButton imgButtonSelectMenu;
    public ImageButton imgButtonAlarm;
    public ImageButton imgButtonDelete;
    public ImageButton imgButtonShare;
    public ImageButton imgButtonRate;
    public ImageButton imgButtonPolicy;
    public ImageButton imgButtonFavorites;
    public ImageButton imgButtonPower;

    public ImageView imgViewAlarmClock;
    public EditText etSearch;

    public TextView txtViewRadioName;
    public TextView txtViewRadios;
    public TextView txtViewRadios1;
    public TextView txtViewTimer;
    public TextView txtViewFavorites1;
    public LinearLayout linLayoutSelectMenu;
    public RelativeLayout relLayoutMain;
    public RelativeLayout relLayoutSleepTimer;
    public RelativeLayout relLayoutExit;

    public View viewPage, viewPageMo, viewPageMoExit;

    public AdView adView;
    public AdRequest adRequest;
    public InterstitialAd mInterstitialAd;

    public AudioManager audioManager;
    public AudioFocusListener audioFocusChangeListener;
    public InputMethodManager inputMethodManager;

    public Button btnYes, btnNo, btnSleepOff, btnPlus15, btnPlus30, btnPlus45, btnPlus60, btnPlus75, btnPlus90, btnPlus120, btnPlus240;
    /**
     * Static, so the list survives a recreated activity; onDestroy clears it so the next fetch,
     * which appends, starts from empty.
     */
    public static ArrayList<RadioStation> arrayList = new ArrayList<>();
    //can add my favorites
    public ArrayList<RadioStation> arrayListFavoris = new ArrayList<>();
    /**
     * One adapter field is shared by both grids: whichever grid last received a new adapter owns
     * it, and the search watcher filters that one.
     */
    public StationAdapter adapter;
    /**
     * Counts station clicks in either grid toward the interstitial; restored from
     * "clickcountFullScreen" in onCreate and written back in onStop and onBackPressed.
     */
    public static int fullScreenAdClickCount = 0;
    /**
     * Stream URL of the last started station, used by the play button to resume; it stays null
     * until a station is picked in this instance.
     */
    public String url;
    /**
     * remainingTime is set by SleepTimer.onTick and stays at its last value after the timer ends
     * or is cancelled; onCreate shows the alarm icon whenever it is non-null and playback is
     * active.
     */
    public static String stationName, remainingTime;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String stationNamePref = "txtname";
    public String defaultCity = "armenia";
    /**
     * 0 while the full list is shown and 1 while favorites are shown; the toggle moves it to 2 and
     * immediately back to 0.
     */
    public int statut = 0;

    /**
     * Static, so startSleepTimer can cancel a countdown started by an earlier instance of the
     * activity.
     */
    public static SleepTimer timer;
    /**
     * Read from prefs in onCreate; the stored flag is set to false on the first launch, so later
     * launches read false.
     */
    public boolean isFirstLaunch = true;

    //update
    public AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private static final int UPDATE_REQUEST_CODE = 100;

    //consent
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    /**
     * Several consent callbacks can each reach initializeMobileAdsSdk, and getAndSet lets only the
     * first of them proceed.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Set by requestAudioFocus from the AudioManager result.
     */
    public boolean audioFocusGranted = false;
    /**
     * Set by AudioFocusListener on any focus change, not only on loss.
     */
    public boolean audioFocusLost = false;
    /**
     * Set by onBackPressed so that the next onResume skips the app-open ad; onResume clears it.
     */
    public boolean exitingApp = false;
    /**
     * True while an interstitial is on screen; it blocks a second interstitial and the app-open ad
     * in onResume.
     */
    public boolean isInterstitialAdShowing = false;

    //appopen
    public AppOpenAdManager appOpenAdManager;
    /**
     * Set whenever an app-open ad load is requested, not when an ad is shown; onResume measures
     * both cooldowns from this time.
     */
    public long lastAdShownTime = 0;
    /**
     * Counts returns from a pause and is persisted as "resumeCount"; with SHOW_AD_AFTER_COUNT at
     * 1, the first return already qualifies.
     */
    public int appResumeCount = 0;
    private static final int SHOW_AD_AFTER_COUNT = 1;
    /**
     * 120000 ms is two minutes between load attempts made while no app-open ad is cached.
     */
    private static final long AD_REQUEST_COOLDOWN_MS = 120_000;
    /**
     * 30000 ms is thirty seconds: onResume shows a cached app-open ad only if more time than this
     * has passed since the last load request.
     */
    private static final long AD_DISPLAY_COOLDOWN_MS = 30_000;

    /**
     * Registered in setupListeners and unregistered in onDestroy; it must be the same instance for
     * the unregister to match.
     */
    private BroadcastReceiver radioStatusReceiver;

    /**
     * Binds every view the listeners use, so it must run before setupListeners and
     * updateResponsiveUI, and restores the saved favorites and, when offline, the saved station
     * list.
     */
    public final void initializeUI() {
        imgButtonSelectMenu = (ImageButton) findViewById(R.id.imgbuttonSelect);
        imgButtonDelete = (ImageButton) findViewById(R.id.imageButtonDelete);
        linLayoutSelectMenu = (LinearLayout) findViewById(R.id.LinearSelect);
        inputMethodManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        gridViewRadios = (GridView) findViewById(R.id.gridviewRadios);
        progressBarRadios = (ProgressBar) findViewById(R.id.progressBarRadios);

        adView = (AdView) findViewById(R.id.adViewBanner);

        imgButtonAlarm = (ImageButton) findViewById(R.id.buttonTimer);

        // Initialisation des boutons
        buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
        imgButtonShare = (ImageButton) findViewById(R.id.imagebuttonShare);
        imgButtonRate = (ImageButton) findViewById(R.id.imagebuttonRate);
        imgButtonPolicy = (ImageButton) findViewById(R.id.imagebuttonPolicy);
        imgButtonFavorites = (ImageButton) findViewById(R.id.imgbuttonfavorites);
        imgButtonPower = (ImageButton) findViewById(R.id.imgbuttonPower);


        etSearch = (EditText) findViewById(R.id.inputSearch);

        txtViewRadios = (TextView) findViewById(R.id.textviewRadios);
        txtViewRadioName = (TextView) findViewById(R.id.textviewStation);
        txtViewTimer = (TextView) findViewById(R.id.textviewTime);
        txtViewRadios1 = (TextView) findViewById(R.id.txtvRadio);

        txtViewFavorites1 = (TextView) findViewById(R.id.txtvMyFavorite);

        relLayoutMain = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        relLayoutSleepTimer = (RelativeLayout) findViewById(R.id.relativeSleepTimer);
        relLayoutExit = (RelativeLayout) findViewById(R.id.relativelayoutExit);
        viewPage = (View) findViewById(R.id.viewPage);
        viewPageMo = (View) findViewById(R.id.viewPageMo);
        viewPageMoExit = (View) findViewById(R.id.viewPageMoExit);

        imgViewAlarmClock = (ImageView) findViewById(R.id.imgviewAlarmClock);

        btnPlus15 = (Button) findViewById(R.id.buttonSleep15ph);
        btnPlus30 = (Button) findViewById(R.id.buttonSleep30ph);
        btnPlus45 = (Button) findViewById(R.id.buttonSleep45ph);
        btnPlus60 = (Button) findViewById(R.id.buttonSleep60ph);
        btnPlus75 = (Button) findViewById(R.id.buttonSleep75ph);
        btnPlus90 = (Button) findViewById(R.id.buttonSleep90ph);
        btnPlus120 = (Button) findViewById(R.id.buttonSleep120ph);
        btnPlus240 = (Button) findViewById(R.id.buttonSleep240ph);

        btnNo = (Button) findViewById(R.id.buttonNo);
        btnYes = (Button) findViewById(R.id.buttonYes);

        btnSleepOff = (Button) findViewById(R.id.buttonSleepOff);
        gridViewFavorites = (GridView) findViewById(R.id.gridviewRadiosfavorites);

        // Favorites come from the "mangfavorites" store written by StationListSaver; load is
        // called once for the null check and again for the contents.
        if (StationListLoader.load(MainActivity.this, "mangfavorites") != null) {
            arrayListFavoris.addAll(StationListLoader.load(MainActivity.this, "mangfavorites"));
        }
        // The cached "mangradio2" list is used only when there is no network; online, the grid
        // stays empty until FetchStationsTask delivers.
        if (StationListLoader.load(MainActivity.this, "mangradio2") != null) {
            if (!isNetworkAvailable()) {
                arrayList.addAll(StationListLoader.load(MainActivity.this, "mangradio2"));
                adapter = new StationAdapter(getApplicationContext(), R.layout.item_gridview, arrayList);
                gridViewRadios.setAdapter(adapter);
            }
        }
        // The spinner starts hidden; startPlayback and the "LOADING" broadcast show it again.
        progressBarRadios.setVisibility(View.GONE);
    }

    /**
     * Requests long-lived focus on the music stream; later focus changes reach the
     * AudioFocusListener kept in the field.
     */
    public final void requestAudioFocus() {
        audioManager = (AudioManager) MainActivity.this.getSystemService(Context.AUDIO_SERVICE);
        audioFocusChangeListener = new AudioFocusListener();
        int result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioFocusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Fits as many fixed-width cells per row as the current screen width allows, applying the same
     * count to both grids; it runs on every resume and configuration change, so rotation updates
     * the count.
     */
    public final void updateResponsiveUI() {
        int itemSize = getResources().getDimensionPixelSize(R.dimen.grip_view_entry_size);
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.grip_view_spacing);
        int screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Integer division drops the remainder; for example, a width of 1080 px, items of 300 px
        // and spacing of 20 px give (1080 - 20) / 320 = 3 columns.
        int columns = (screenWidth - itemSpacing) / (itemSize + itemSpacing);
        gridViewFavorites.setNumColumns(columns);
        gridViewRadios.setNumColumns(columns);
    }

    /**
     * Wires every view and the status receiver; it depends on the fields bound by initializeUI and
     * reads editor, which onCreate sets before calling it.
     */
    public final void setupListeners() {
        // Search focus
        etSearch.setOnClickListener(v -> {
            // Tapping the field shows the cursor and the clear button, which hides itself again
            // after clearing.
            etSearch.setCursorVisible(true);
            imgButtonDelete.setVisibility(View.VISIBLE);
        });

        // Search text watcher
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etSearch.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only once stations are loaded and an adapter exists; the query is
                // lowercased with the default locale before being passed to whichever adapter is
                // current, so with favorites shown it filters favorites.
                if (arrayList.size() > 0 && adapter != null) {
                    adapter.filter(s.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Delete button
        imgButtonDelete.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged with an empty string, which hands "" to the
            // adapter filter.
            etSearch.setText("");
            etSearch.setCursorVisible(false);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            imgButtonDelete.setVisibility(View.GONE);
        });

        // Playback status from the service
        radioStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The service sends one of "ERROR", "PLAYING" or "LOADING"; other values fall
                // through to default and change nothing.
                String status = intent.getStringExtra("status");
                switch (status) {
                    case "ERROR":
                        progressBarRadios.setVisibility(View.GONE);
                        txtViewRadioName.setText("Sorry, the station is offline");
                        buttonPlay.setImageResource(R.drawable.buttonplay);
                        // Clearing the flag makes the next press of the play button take the start
                        // branch instead of the stop branch.
                        ForegroundService.foregroundActive = false;
                        break;
                    case "PLAYING":
                        progressBarRadios.setVisibility(View.GONE);
                        txtViewRadioName.setText(stationName);
                        // A TextView only runs its marquee while it is selected, so this starts
                        // the long station name scrolling.
                        txtViewRadioName.setSelected(true);
                        buttonPlay.setImageResource(R.drawable.buttonpause);
                        break;
                    case "LOADING":
                        progressBarRadios.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        };
        // Local broadcasts stay inside the app process; the service must use the same
        // "RADIO_STATUS" action for the receiver to match.
        LocalBroadcastManager.getInstance(MainActivity.this)
                .registerReceiver(radioStatusReceiver, new IntentFilter("RADIO_STATUS"));

        // Play button
        buttonPlay.setOnClickListener(v -> {
            // Three cases: if the service is active, send the stop action; otherwise, if a station
            // was chosen before, send the play action with that URL; with no station chosen, only
            // a toast is shown.
            Intent i = new Intent(MainActivity.this, ForegroundService.class);
            if (ForegroundService.foregroundActive) {
                // Only the UI is reset here; foregroundActive is left as it is, and the service is
                // expected to report afterwards.
                i.setAction("com.ralnenor.oman.action.stopforeground");
                startService(i);
                progressBarRadios.setVisibility(View.GONE);
                buttonPlay.setImageResource(R.drawable.buttonplay);
                txtViewRadioName.setSelected(false);
            } else if (url != null) {
                progressBarRadios.setVisibility(View.VISIBLE);
                // Resuming uses the "play" action with the stored url, while picking a grid item
                // goes through startPlayback and its "startforeground" action.
                i.setAction("com.ralnenor.oman.action.play");
                i.putExtra("url", url);
                startService(i);
            } else {
                Toast.makeText(MainActivity.this, "Please select the station!", Toast.LENGTH_SHORT).show();
            }
        });

        // Menu button
        imgButtonSelectMenu.setOnClickListener(v -> {
            // viewPage is a full-screen layer behind the menu; tapping it closes the menu.
            linLayoutSelectMenu.setVisibility(View.VISIBLE);
            viewPage.setVisibility(View.VISIBLE);
        });

        viewPage.setOnClickListener(v -> {
            linLayoutSelectMenu.setVisibility(View.GONE);
            viewPage.setVisibility(View.GONE);

        });

        // Alarm button
        imgButtonAlarm.setOnClickListener(v -> {
            // The timer panel replaces the menu, and viewPageMo becomes the layer whose tap closes
            // every overlay.
            viewPageMo.setVisibility(View.VISIBLE);
            linLayoutSelectMenu.setVisibility(View.GONE);
            relLayoutSleepTimer.setVisibility(View.VISIBLE);
        });

        viewPageMo.setOnClickListener(v -> {
            viewPageMo.setVisibility(View.GONE);
            relLayoutSleepTimer.setVisibility(View.GONE);
            relLayoutExit.setVisibility(View.GONE);
            linLayoutSelectMenu.setVisibility(View.GONE);
            viewPage.setVisibility(View.GONE);

        });

        // Sleep timer buttons
        btnPlus15.setOnClickListener(v -> startSleepTimer(899000, "15 minutes"));
        // Each duration is one second short of the label; for example, 899000 ms is 14 min 59 s,
        // so the display starts at about "00:14:59" instead of "00:15:00".
        btnPlus30.setOnClickListener(v -> startSleepTimer(1799000, "30 minutes"));
        btnPlus45.setOnClickListener(v -> startSleepTimer(2699000, "45 minutes"));
        btnPlus60.setOnClickListener(v -> startSleepTimer(3599000, "60 minutes"));
        btnPlus75.setOnClickListener(v -> startSleepTimer(4499000, "75 minutes"));
        btnPlus90.setOnClickListener(v -> startSleepTimer(5399000, "90 minutes"));
        btnPlus120.setOnClickListener(v -> startSleepTimer(7199000, "120 minutes"));
        btnPlus240.setOnClickListener(v -> startSleepTimer(14399000, "240 minutes"));

        // Acts only if a timer was ever started; cancel stops further onTick and onFinish calls,
        // but the static remainingTime keeps its last text.
        btnSleepOff.setOnClickListener(v -> {
            if (timer != null) {
                timer.cancel();
                txtViewTimer.setVisibility(View.GONE);
                relLayoutSleepTimer.setVisibility(View.GONE);
                imgViewAlarmClock.setVisibility(View.GONE);
                viewPageMo.setVisibility(View.GONE);
                viewPage.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "The Countdown is off", Toast.LENGTH_SHORT).show();
            }
        });

        // Rate button
        imgButtonRate.setOnClickListener(v -> {
            // Raised so that returning from the store does not trigger an app-open ad; onResume
            // clears it after its check.
            suppressAd = true;

            // The market: scheme opens an installed store app, and ActivityNotFoundException from
            // startActivity falls back to the store's web page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            );

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                ));
            }

            linLayoutSelectMenu.setVisibility(View.GONE);
            viewPage.setVisibility(View.GONE);
            // Recorded as soon as the button is pressed, which permanently stops
            // maybeRequestRating from prompting.
            editor.putBoolean("hasRated", true).apply();
        });

        imgButtonShare.setOnClickListener(v -> {
            // Same suppression as the rate button, because the share chooser also pauses the
            // activity.
            suppressAd = true;

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            String body =
                    "I Would like to share this with you. " +
                            "Here You Can Download This Application from PlayStore\n" +
                            "http://play.google.com/store/apps/details?id=" +
                            getPackageName();

            share.putExtra(Intent.EXTRA_SUBJECT, "Your Subject here");
            share.putExtra(Intent.EXTRA_TEXT, body);

            // The chooser wraps the send intent so the user picks the target app each time.
            startActivity(
                    Intent.createChooser(
                            share,
                            "Share using"
                    )
            );

            linLayoutSelectMenu.setVisibility(View.GONE);
            viewPage.setVisibility(View.GONE);
        });




        // Policy button
        imgButtonPolicy.setOnClickListener(v -> {
            // Hides the menu first so the dialog is not drawn over an open overlay.
            linLayoutSelectMenu.setVisibility(View.GONE);
            viewPage.setVisibility(View.GONE);

            // The positive button is recoloured after show(), because AlertDialog.getButton
            // returns null until the dialog has been shown.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Privacy Policy")
                    .setMessage(R.string.privacy_policy)
                    .setPositiveButton("Ok", (dialog, which) -> {
                    })
                    .show()
                    .getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
        });

        // Power button
        imgButtonPower.setOnClickListener(v -> {
            // Opens the exit confirmation with its own backdrop; btnNo hides both again.
            viewPageMoExit.setVisibility(View.VISIBLE);
            relLayoutExit.setVisibility(View.VISIBLE);
        });

        // Saves only the favorites here, stops the service and finishes; the full station list is
        // saved by onStop, which runs during finish.
        btnYes.setOnClickListener(v -> {
            Toast.makeText(MainActivity.this, "Shutting down the app...", Toast.LENGTH_SHORT).show();
            StationListSaver.save(MainActivity.this, "mangfavorites", arrayListFavoris);
            Intent i = new Intent(MainActivity.this, ForegroundService.class);
            i.setAction("com.ralnenor.oman.action.stopforeground");
            startService(i);
            finish();
        });

        btnNo.setOnClickListener(v -> {
            relLayoutExit.setVisibility(View.GONE);
            viewPageMoExit.setVisibility(View.GONE);
        });

        // Grid view radios click
        gridViewRadios.setOnItemClickListener((parent, view, position, id) -> {
            // Both grids refuse playback without a network and show the same restart hint.
            if (!isNetworkAvailable()) {
                Toast.makeText(MainActivity.this, "Cannot connect to the Stations.\nPlease check your internet connection and restart application!", Toast.LENGTH_LONG).show();
                return;
            }
            RadioStation overviewrad = (RadioStation) parent.getItemAtPosition(position);
            fullScreenAdClickCount++;
            // Every fourth click across both grids goes through the interstitial; for example, a
            // stored count of 3 becomes 4, is reset to 0, and this click shows the ad, while
            // clicks 1 to 3 play at once.
            if (fullScreenAdClickCount >= 4) {
                fullScreenAdClickCount = 0;
                adPending = true;
                // Stamps the click so onResume's five-second grace skips the app-open ad when the
                // interstitial closes.
                lastStationClickTime = System.currentTimeMillis();
                // The station is stored in fields because playback starts later, from the ad
                // callbacks in showFullScreenAdThenPlay.
                url = overviewrad.link;
                stationName = overviewrad.name;
                showFullScreenAdThenPlay();
            } else {
                // These locals shadow the field; startPlayback copies them into the fields.
                String url = overviewrad.link;
                String site = overviewrad.name;
                startPlayback(url, site);
            }
        });

        // Adds the pressed station to favorites unless one with the same link exists; returning
        // true consumes the press so no click fires after it.
        gridViewRadios.setOnItemLongClickListener((parent, view, position, id) -> {
            RadioStation overviewrad = (RadioStation) parent.getItemAtPosition(position);
            String url = overviewrad.link;

            // The empty-list branch behaves like the loop with no match: the station is added and
            // the same toast is shown.
            if (arrayListFavoris.size() == 0) {
                arrayListFavoris.add(overviewrad);
                Toast.makeText(getApplicationContext(), "Added to favorites", Toast.LENGTH_SHORT).show();
            } else {
                boolean ElementAlreadyFound = false;
                for (int i = 0; i < arrayListFavoris.size(); i++) {
                    // Duplicates are detected by equal link strings, not by object identity.
                    if (url.equals(arrayListFavoris.get(i).link)) {
                        Toast.makeText(MainActivity.this, "Station already added", Toast.LENGTH_SHORT).show();
                        ElementAlreadyFound = true;
                        break;
                    }
                }
                if (!ElementAlreadyFound) {
                    arrayListFavoris.add(overviewrad);
                    Toast.makeText(getApplicationContext(), "Added to favorites", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        });

        // Grid view favorites click
        gridViewFavorites.setOnItemClickListener((parent, view, position, id) -> {
            // Same network check and fourth-click ad rule as the full grid, sharing one counter.
            if (!isNetworkAvailable()) {
                Toast.makeText(MainActivity.this, "Cannot connect to the Stations.\nPlease check your internet connection and restart application!", Toast.LENGTH_LONG).show();
                return;
            }
            RadioStation overviewrad = (RadioStation) parent.getItemAtPosition(position);
            fullScreenAdClickCount++;
            if (fullScreenAdClickCount >= 4) {
                fullScreenAdClickCount = 0;
                adPending = true;
                lastStationClickTime = System.currentTimeMillis();
                url = overviewrad.link;
                stationName = overviewrad.name;
                showFullScreenAdThenPlay();
            } else {
                String url = overviewrad.link;
                String site = overviewrad.name;
                startPlayback(url, site);
            }
        });

        // Removal uses remove(Object), which matches through RadioStation.equals; the favorites
        // adapter is rebuilt so the grid reflects the change, and it replaces the shared adapter
        // field.
        gridViewFavorites.setOnItemLongClickListener((parent, view, position, id) -> {
            RadioStation overviewrad = (RadioStation) parent.getItemAtPosition(position);
            arrayListFavoris.remove(overviewrad);
            Toast.makeText(MainActivity.this, "Removed from favorites", Toast.LENGTH_SHORT).show();
            adapter = new StationAdapter(getApplicationContext(), R.layout.item_gridview, arrayListFavoris);
            gridViewFavorites.setAdapter(adapter);
            return true;
        });

        // Favorites toggle button
        imgButtonFavorites.setOnClickListener(v -> {
            // The first press moves from 0 to 1 and shows favorites; the next press reaches 2,
            // resets to 0 and shows the full list.
            statut += 1;
            if (statut == 1) {
                // A fresh adapter each time makes favorites added since the last visit appear.
                adapter = new StationAdapter(getApplicationContext(), R.layout.item_gridview, arrayListFavoris);
                gridViewFavorites.setAdapter(adapter);
                gridViewRadios.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_right_to_left);
                gridViewFavorites.setVisibility(View.VISIBLE);
                gridViewFavorites.startAnimation(bottomUp);
                if (arrayListFavoris.size() == 0) {
                    Toast.makeText(MainActivity.this, "Click and hold the station to add to favorites!", Toast.LENGTH_SHORT).show();
                }
                txtViewRadios1.setVisibility(View.GONE);
                txtViewFavorites1.setVisibility(View.VISIBLE);
                imgButtonFavorites.setImageResource(R.drawable.favorite);
            } else if (statut == 2) {
                statut = 0;
                gridViewFavorites.setVisibility(View.GONE);
                Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left_to_right);
                gridViewRadios.setVisibility(View.VISIBLE);
                gridViewRadios.startAnimation(bottomUp);
                txtViewFavorites1.setVisibility(View.GONE);
                txtViewRadios1.setVisibility(View.VISIBLE);
                imgButtonFavorites.setImageResource(R.drawable.favouritewhite);
                // Restores the full-list adapter as the shared field, so search filters the full
                // list again.
                adapter = new StationAdapter(getApplicationContext(), R.layout.item_gridview, arrayList);
                gridViewRadios.setAdapter(adapter);
            }
        });
    }

    /**
     * Falls back to direct playback when no interstitial is loaded, no ad request has been built
     * yet, or an ad is already showing; otherwise playback waits until the ad is dismissed or
     * fails to show.
     */
    public final void showFullScreenAdThenPlay() {
        if (mInterstitialAd == null || adRequest == null || isInterstitialAdShowing) {
            adPending = false;
            startPlayback(url, stationName);
            return;
        }

        isInterstitialAdShowing = true;
        mInterstitialAd.show(MainActivity.this);
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An interstitial can be shown once, so the reference is dropped and
                // showFullScreenAd starts loading the next one in the background before playback
                // begins.
                mInterstitialAd = null;
                showFullScreenAd();
                adPending = false;
                isInterstitialAdShowing = false;
                startPlayback(url, stationName);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                // Failing to show is handled exactly like a dismissal, so the chosen station still
                // plays.
                mInterstitialAd = null;
                showFullScreenAd();
                adPending = false;
                isInterstitialAdShowing = false;
                startPlayback(url, stationName);
            }
        });
    }


    /**
     * A network that is still connecting counts as available; no active network means false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Runs once per onCreate and counts launches only until the user has chosen to rate.
     */
    public final void maybeRequestRating() {
        // Check if rating has already been completed
        boolean hasRated = prefs.getBoolean("hasRated", false);
        if (hasRated) return;

        // Increment open count
        int openCount = prefs.getInt("openCount", 0) + 1;
        // openCount is persisted immediately, so launches are counted even when no dialog appears.
        editor.putInt("openCount", openCount).apply();

        // Initialize randomization
        Random random = new Random();

        // Delay rating prompt for at least 8 launches and randomize with 30% chance
        boolean shouldShowRating = openCount >= 8 && openCount > 1 && random.nextFloat() < 0.3f;

        // From the 8th counted launch on, each launch has a 30% chance; launch 7 never prompts,
        // and launch 8 prompts about three times in ten.
        if (shouldShowRating) {
            // Show rating dialog
            new AlertDialog.Builder(this)
                    .setTitle("Rate Our App")
                    .setMessage("Enjoying our radio app? Please take a moment to rate us on Google Play!")
                    .setPositiveButton("Rate Now", (dialog, which) -> rateApp(dialog, which))
                    .setNegativeButton("Later", null)
                    .setCancelable(true)
                    .show();

        }
    }

    /**
     * Opens the store like the menu's rate button and marks hasRated, so the prompt never returns
     * after "Rate Now".
     */
    private void rateApp(DialogInterface dialog, int which) {
        suppressAd = true;

        // Attempt to open Google Play store app
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fallback to browser if Google Play app is not installed
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
            ));
        }
        editor.putBoolean("hasRated", true).apply();
    }

    /**
     * Marks the service active and shows the spinner before the service confirms; the "PLAYING" or
     * "ERROR" broadcast later settles the UI, and the stored url and stationName let the play
     * button resume later.
     */
    public final void startPlayback(String url, String stationName) {
        progressBarRadios.setVisibility(View.VISIBLE);
        Intent i = new Intent(MainActivity.this, ForegroundService.class);
        i.setAction("com.ralnenor.oman.action.startforeground");
        i.putExtra("url", url);
        MainActivity.this.url = url;
        // stationName is static, so this write is visible to the receiver and to onStop even from
        // another instance.
        MainActivity.this.stationName = stationName;
        ForegroundService.foregroundActive = true;
        startService(i);
    }

    /**
     * Any result other than RESULT_OK from the update flow, including the user cancelling, shows
     * the failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Update failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only a transient loss while playing sends the pause action; permanent loss and regaining
     * focus change nothing but the audioFocusLost flag.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            audioFocusLost = true;
            Intent i = new Intent(MainActivity.this, ForegroundService.class);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (ForegroundService.foregroundActive) {
                    i.setAction("com.ralnenor.oman.action.pause");
                    startService(i);
                    buttonPlay.setImageResource(R.drawable.buttonplay);
                }
            }
        }
    }

    /**
     * The order matters: the window feature must be requested before setContentView, views must be
     * bound before listeners and the consent flow, and station loading runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // Runs in full screen with the action bar hidden; getSupportActionBar assumes the window
        // feature requested above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        // editor is created once and reused by every later save.
        prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        editor = prefs.edit();

        isFirstLaunch = prefs.getBoolean("isFirstLaunch", true);
        // Load resume count
        appResumeCount = prefs.getInt("resumeCount", 0);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on; request
        // code 1 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                        1);
            }
        }


        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "Cannot connect to the Stations.\nPlease check your internet connection and restart application!", Toast.LENGTH_LONG).show();
        }

        initializeUI();
        requestConsentInfo();
        // The stored click count replaces the static value, so the fourth-click cycle continues
        // across launches.
        fullScreenAdClickCount = prefs.getInt("clickcountFullScreen", 0);

        // When the service is still playing from an earlier instance, the title and timer text are
        // restored from what onStop or onBackPressed saved.
        if (ForegroundService.foregroundActive) {
            buttonPlay.setImageResource(R.drawable.buttonpause);
            txtViewRadioName.setText(prefs.getString("txtname_KEY", ""));
            txtViewRadioName.setSelected(true);
            txtViewTimer.setText(prefs.getString("txtTime_KEY", ""));
            if (MainActivity.remainingTime != null) imgViewAlarmClock.setVisibility(View.VISIBLE);
        }

        // Request audio focus
        requestAudioFocus();

        setupListeners();
        loadStations();


        // The first-launch flag read earlier stays true for this run; only the stored flag is
        // flipped.
        if (isFirstLaunch) {
            // Mark as not first launch
            editor.putBoolean("isFirstLaunch", false).apply();
        }

        //update
        appUpdateManager = AppUpdateManagerFactory.create(this);

        maybeRequestRating();
        // Runs after the rating check, so both dialogs can appear on the same launch.
        checkForAppUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested under code 1, so checking the first result is enough;
        // an empty array, which a cancelled request can produce, is skipped.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Notification permission denied, service may not work correctly", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A countdown ticking once per second that drives the timer label and stops playback at the
     * end.
     */
    public class SleepTimer extends CountDownTimer {
        public SleepTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Clears foregroundActive as well as sending stop, so the play button takes the start
            // branch afterwards.
            Intent i = new Intent(MainActivity.this, ForegroundService.class);
            i.setAction("com.ralnenor.oman.action.stopforeground");
            ForegroundService.foregroundActive = false;
            startService(i);
            buttonPlay.setImageResource(R.drawable.buttonplay);
            txtViewTimer.setVisibility(View.GONE);
            imgViewAlarmClock.setVisibility(View.GONE);
            Toast.makeText(MainActivity.this, "Turn off the radio", Toast.LENGTH_SHORT).show();
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onTick(long millisUntilFinished) {
            // hours is not reduced modulo 24; minutes and seconds wrap at 60. For example, 3599000
            // ms gives 0 h, 59 min, 59 s, shown as "00:59:59", and 14399000 ms gives "03:59:59".
            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
            long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
            long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
            String timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            // Kept in the static field so onStop can save it and onCreate can restore the label.
            remainingTime = timeText;
            txtViewTimer.setText(timeText);
        }
    }

    /**
     * doInBackground fetches on a worker thread; onPostExecute parses on the UI thread, so the
     * grid can be touched safely from there.
     */
    public class FetchStationsTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // fetchText returns an empty string on any failure; new JSONArray("") then throws,
            // which the catch below absorbs, leaving the grid unchanged.
            return fetchText(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            try {

                // Each element needs the "name", "link", "location" and "bitrate" strings; a
                // missing key throws at that element, keeping earlier elements in the list but
                // skipping the adapter rebuild.
                JSONArray x = new JSONArray(result);
                for (int i = 0; i < x.length(); i++) {
                    RadioStation overviewrad = new RadioStation();
                    JSONObject jresult = x.getJSONObject(i);
                    overviewrad.name = jresult.getString("name");
                    overviewrad.link = jresult.getString("link");
                    overviewrad.location = jresult.getString("location");
                    overviewrad.bitrate = jresult.getString("bitrate");
                    // "pic" is optional; an empty value or the literal text "null" is replaced by
                    // a fixed default logo URL.
                    if (jresult.has("pic")) {
                        String logoUrl = jresult.getString("pic");
                        overviewrad.logo = (logoUrl.equals("") || logoUrl.equals("null"))
                                ? "http://cdn-radiotime-logos.tunein.com/s0q.png"
                                : logoUrl;
                    }

                    // Appends to the static list instead of replacing it, which is why onDestroy
                    // clears it.
                    arrayList.add(overviewrad);
                }
                // The full-list adapter becomes the shared field, even if favorites are currently
                // on screen.
                adapter = new StationAdapter(getApplicationContext(), R.layout.item_gridview, arrayList);
                gridViewRadios.setAdapter(adapter);

            } catch (JSONException ex) {
            }
        }
    }

    /**
     * Blocking read of the whole response, joined line by line with "\n"; every exception is
     * swallowed, so the caller may get an empty or partial body.
     */
    public final String fetchText(String url_t) {
        StringBuilder text = new StringBuilder();
        try {
            URL url = new URL(url_t);
            URLConnection urlConnection = url.openConnection();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
            reader.close();
        } catch (Exception e) {
        }
        return text.toString();
    }

    public final void loadStations() {
        // The legacy AsyncTask has to be created and started on the UI thread, hence the post to
        // the UI thread.
        runOnUiThread(this::fetchStationsFromServer);
    }

    private void fetchStationsFromServer() {
        // The request URL is concatenated from the urlPart fields of five classes plus two string
        // resources placed around defaultCity.
        String srr = ServerConfig.urlPart
                + StationAdapter.urlPart
                + ForegroundService.urlPart
                + StationListLoader.urlPart
                + StationListSaver.urlPart
                + MainActivity.this.getString(R.string.chin) + defaultCity + MainActivity.this.getString(R.string.hai);
        new MainActivity.FetchStationsTask().execute(srr);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the grid columns for the new width.
        updateResponsiveUI();
    }

    public final void checkForAppUpdate() {
        // The check runs asynchronously, and the dialog is shown only when an update is available
        // and the immediate type is allowed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // 2: update available, 1: immediate update type
            if (appUpdateInfo.updateAvailability() == 2 &&
                    appUpdateInfo.isUpdateTypeAllowed(1)) {
                showUpdateDialog(appUpdateInfo);
            }
        });
    }

    private void showUpdateDialog(AppUpdateInfo appUpdateInfo) {
        // Cancelable, so a back press closes it just like "Later".
        new AlertDialog.Builder(this)
                .setTitle("New Update Available!")
                .setMessage("A new version improves performance and updates radio channels. Update now?")
                .setPositiveButton("Update Now", (dialog, which) -> onUpdateConfirmed(appUpdateInfo, dialog, which))
                .setNegativeButton("Later", (dialog, which) -> dismissDialog(dialog, which))
                .setCancelable(true)
                .show();
    }

    private void onUpdateConfirmed(AppUpdateInfo appUpdateInfo, DialogInterface dialog, int which) {
        try {
            // Type 1 starts the immediate flow; its result comes back to onActivityResult with
            // UPDATE_REQUEST_CODE, and any exception here is ignored.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, UPDATE_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void requestConsentInfo() {
        // Marks users as not under the age of consent; a successful update continues in
        // requestConsentForm and a failure in onConsentFormError.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                this::requestConsentForm,
                this::onConsentFormError
        );
    }

    public void requestConsentForm() {
        // With a form available, loading continues in onConsentFormLoaded or onConsentFailed;
        // otherwise ads start at once if consent already allows it.
        if (consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(
                    this,
                    this::onConsentFormLoaded,
                    this::onConsentFailed
            );
        } else {
            if (consentInformation.canRequestAds())
                initializeMobileAdsSdk();
        }
    }

    /**
     * Also serves as the dismissal callback of the shown form, so every consent path ends by
     * re-checking canRequestAds.
     */
    private void onConsentFormError(FormError formError) {
        if (consentInformation.canRequestAds())
            initializeMobileAdsSdk();
    }

    private void onConsentFormLoaded(ConsentForm consentForm) {
        this.consentForm = consentForm;
        // 2: consent required
        if (consentInformation.getConsentStatus() == 2) {
            // The form is shown only when consent is required; its dismissal routes back through
            // onConsentFormError.
            this.consentForm.show(MainActivity.this, formError -> onConsentFormError(formError));
        } else {
            if (consentInformation.canRequestAds())
                initializeMobileAdsSdk();
        }
    }

    private void onConsentFailed(FormError formError) {
        if (consentInformation.canRequestAds())
            initializeMobileAdsSdk();
    }

    public final void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and continues, and every
        // later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true))
            return;
        // Passes 0 for child-directed treatment on every request.
        RequestConfiguration requestConfig = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(0).build();
        MobileAds.setRequestConfiguration(requestConfig);
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
    }

    /**
     * The ad request must be built first, since the banner, the interstitial and the app-open load
     * all check it.
     */
    private void onAdsInitialized(InitializationStatus initializationStatus) {
        buildAdRequest();
        bannerAdRequest();
        showFullScreenAd();

        // Initialize AppOpen ad manager
        appOpenAdManager = new AppOpenAdManager(getApplication());

        // The app-open load starts only if none is cached, and it stamps lastAdShownTime to start
        // the cooldown clock.
        if (adRequest != null && !appOpenAdManager.isAdAvailable()) {
            appOpenAdManager.loadAd();
            lastAdShownTime = System.currentTimeMillis();
        }
    }

    /**
     * Passed as the completion action of showAdIfAvailable, so a new app-open ad is requested
     * right after one has been shown.
     */
    private void refreshAppOpenAd() {
        appOpenAdManager.loadAd();
        lastAdShownTime = System.currentTimeMillis();
    }

    public final void bannerAdRequest() {
        if (adView != null && adRequest != null) {
            adView.loadAd(adRequest);
        }
    }

    // Loads an interstitial ad for later display
    public final void showFullScreenAd() {
        // Despite its name, this only loads: the ad arrives asynchronously in mInterstitialAd, and
        // a failure leaves it null, so the next fourth click plays without an ad.
        if (adRequest != null) {
            InterstitialAd.load(MainActivity.this, MainActivity.this.getString(R.string.ad_fullscreen), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }
                    });
        }
    }

    public final void buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // 3: consent obtained
        if (consentInformation != null && consentInformation.getConsentStatus() != 3) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adRequest = builder.build();
    }

    // Sleep timer methods
    public final void startSleepTimer(long duration, String message) {
        // Any running countdown is cancelled first, so only one timer ever drives the label; the
        // new one ticks every 1000 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new SleepTimer(duration, 1000);
        txtViewTimer.setVisibility(View.VISIBLE);
        timer.start();
        relLayoutSleepTimer.setVisibility(View.GONE);
        imgViewAlarmClock.setVisibility(View.VISIBLE);

        viewPageMo.setVisibility(View.GONE);
        viewPage.setVisibility(View.GONE);
        Toast.makeText(MainActivity.this, "Radio will stop after " + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Zeroes the counter in memory and in prefs, so the app-open ad waits for another resume.
     */
    public void resetResumeCount() {
        appResumeCount = 0;
        editor.putInt("resumeCount", appResumeCount).apply();
    }

    // Sets whether a full-screen ad is currently showing
    public void setAdShowing(boolean showing) {
        // Writes the same flag that showFullScreenAdThenPlay and onResume check.
        isInterstitialAdShowing = showing;
    }

    @Override
    public void onDestroy() {
        // Must match the registration in setupListeners.
        LocalBroadcastManager.getInstance(MainActivity.this)
                .unregisterReceiver(radioStatusReceiver);
        // Empties the static station list so a new instance's fetch does not append duplicates.
        arrayList.clear();

        // Destroy the AdView
        if (adView != null) {
            // Releases the banner before the activity goes away.
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Persists the same state as onStop and raises exitingApp so the resume that may follow skips
     * the app-open ad.
     */
    @Override
    public void onBackPressed() {
        exitingApp = true;
        StationListSaver.save(MainActivity.this, "mangfavorites", arrayListFavoris);
        StationListSaver.save(MainActivity.this, "mangradio2", arrayList);
        editor.putString("txtname_KEY", stationName);
        editor.putString("txtTime_KEY", remainingTime);
        editor.putInt("clickcountFullScreen", fullScreenAdClickCount);
        editor.putInt("resumeCount", appResumeCount);
        // apply writes to disk asynchronously, so this call does not block.
        editor.apply();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        // Runs each time the screen is left, including after finish(), so lists, title, timer text
        // and counters are saved even without a back press.
        StationListSaver.save(MainActivity.this, "mangfavorites", arrayListFavoris);
        StationListSaver.save(MainActivity.this, "mangradio2", arrayList);

        editor.putString("txtname_KEY", stationName);
        editor.putString("txtTime_KEY", remainingTime);
        editor.putInt("clickcountFullScreen", fullScreenAdClickCount);
        editor.putInt("resumeCount", appResumeCount);
        editor.apply();
        super.onStop();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // onResume uses this flag to tell a return from the background apart from the first resume
        // after onCreate.
        paused = true;
        super.onPause();
    }

    public boolean paused = false;
    /**
     * Raised when a fourth click routes through the interstitial and cleared once playback starts.
     */
    public boolean adPending = false;

    /**
     * Decides whether to show a cached app-open ad or to preload one, then resets the per-visit
     * flags.
     */
    @Override
    public void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();
        // True within five seconds of the last click that triggered an interstitial; with
        // lastStationClickTime still 0 it is false.
        boolean isAdInClickGrace = ((currentTime - lastStationClickTime) < 5000);

        // Only real returns from a pause are counted, and they are persisted immediately.
        if (paused) {
            appResumeCount++;
            editor.putInt("resumeCount", appResumeCount).apply();
        }

        // Check conditions: not exiting, resumed, not suppressing,
        // not in click grace period, enough time passed, and enough resumes
        if (!exitingApp &&
                paused &&
                !suppressAd &&
                !isAdInClickGrace &&
                appOpenAdManager != null &&
                adRequest != null &&
                !isInterstitialAdShowing &&
                appOpenAdManager.isAdAvailable() &&
                (currentTime - lastAdShownTime > AD_DISPLAY_COOLDOWN_MS) &&
                appResumeCount >= SHOW_AD_AFTER_COUNT) {
            // Showing requires a cached ad, no exit in progress, no suppression, no interstitial,
            // and more than 30 s since the last load request.
            appOpenAdManager.showAdIfAvailable(this, () -> refreshAppOpenAd());
        } else if (appOpenAdManager != null &&
                adRequest != null &&
                !isInterstitialAdShowing &&
                !appOpenAdManager.isAdAvailable() &&
                (currentTime - lastAdShownTime > AD_REQUEST_COOLDOWN_MS) &&
                appResumeCount >= SHOW_AD_AFTER_COUNT) {
            // Ensure an ad is loaded if none is available
            appOpenAdManager.loadAd();
            // Preloading happens only when no ad is cached and more than two minutes have passed,
            // which limits how often a request can be made.
            lastAdShownTime = currentTime;
        }

        // Cleared after every resume, so suppression and the exit flag cover only a single return.
        paused = false;
        suppressAd = false;
        exitingApp = false;
        if (adView != null) {
            adView.resume();
        }
        // Resume also refreshes the column count, covering width changes that happened while the
        // activity was paused.
        updateResponsiveUI();
    }

    // Track last station click time
    public long lastStationClickTime = 0;
    /**
     * Raised by the rate and share actions before they leave the app, so the next onResume skips
     * the app-open ad.
     */
    public boolean suppressAd = false;
}
