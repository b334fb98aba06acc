/*
 * Loads one full-screen app-open ad, keeps it for up to an hour, and shows it on request, always
 * ending by calling the caller's AdCallback whether or not an ad appeared. loadAd fills appOpenAd,
 * and showAdIfAvailable uses it up. The dismissal and show-failure handlers clear the ad and stamp
 * lastRequestTime, which delays the next loadAd by two minutes. The lifecycle callbacks keep
 * currentActivity on the newest created, started or resumed activity.
 */
package com.ralnenor.armenia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Date;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppOpenAd;
import unnamed.FullScreenContentCallback;
import unnamed.LoadAdError;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public interface AdCallback {
        void onAdFinished();
    }

    public final Application application;
    public final String adUnitId;

    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    public long lastRequestTime = 0;

    public boolean isShowingAd = false;
    public Activity currentActivity;

    // данные коллбека, созданные во время показа рекламы
    public AdCallback showCallback;

    /**
     * Registers itself with the application, so the lifecycle callbacks below run for every
     * activity from construction on.
     */
    public AppOpenAdManager(Application application) {
        this.application = application;
        this.adUnitId = this.application.getString(R.string.ad_open);
        this.application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAdAvailable() {
        // An ad loaded 59 minutes ago counts as available and one loaded 61 minutes ago does not;
        // with loadTime still 0 the difference is huge, so nothing is available before the first
        // load.
        boolean wasLoadTimeLessThanNHoursAgo = System.currentTimeMillis() - loadTime < (1000 * 60 * 60); // 1 час в мс
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    public void loadAd() {
        long now = System.currentTimeMillis();

        // загружаем, только если рекламы нет и с прошлого запроса прошло не меньше 2 минут
        if (!isAdAvailable()) {
            // A request goes out only when no fresh ad is held and at least two minutes have
            // passed since lastRequestTime. After a failure stamped at time t, a call at t+90 s
            // returns while one at t+120 s loads; lastRequestTime starts at 0, so the first call
            // passes.
            if (now - lastRequestTime < (2 * 60 * 1000)) return;
        }
        else return;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application,
              adUnitId,
              request,
              1,
              new AppOpenAd.AppOpenAdLoadCallback() {
                  @Override
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                      // A failed load leaves no ad and starts the two-minute wait before the next
                      // attempt.
                      AppOpenAdManager.this.appOpenAd = null;
                      lastRequestTime = System.currentTimeMillis();
                  }

                  @Override
                  public void onAdLoaded(AppOpenAd ad) {
                      AppOpenAdManager.this.appOpenAd = ad;
                      // Starts the one-hour window checked by isAdAvailable.
                      AppOpenAdManager.this.loadTime = (new Date()).getTime();
                      lastRequestTime = System.currentTimeMillis();
                  }
              }
        );
    }

    /** Публичная точка входа: показать рекламу, дождаться закрытия, затем вызвать callback.onAdFinished() */
    public void showAdIfAvailable(Activity activity, AdCallback callback) {
        // Every early exit still calls onAdFinished so the caller continues without an ad; this
        // check also stops a second ad from starting while one is on screen.
        if (isShowingAd) {
            callback.onAdFinished();
            return;
        }

        if (!isAdAvailable()) {
            callback.onAdFinished();
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFinished();
            return;
        }

        // Set before show, so any call arriving while the ad is displayed takes the first early
        // exit.
        isShowingAd = true;

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setAdShowing(true);
        }

        this.currentActivity = activity;
        this.showCallback = callback;

        // Both end paths do the same reset: clear the flag and the used ad, stamp lastRequestTime,
        // tell MainActivity the ad is gone and reset its resume count, then return control through
        // the callback.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isShowingAd = false;
                        AppOpenAdManager.this.appOpenAd = null;
                        lastRequestTime = System.currentTimeMillis();
                        if (currentActivity instanceof MainActivity) {
                            MainActivity mainActivity = ((MainActivity) currentActivity);
                            mainActivity.setAdShowing(false);
                            mainActivity.resetResumeCount();
                        }
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        isShowingAd = false;
                        appOpenAd = null;
                        lastRequestTime = System.currentTimeMillis();
                        if (currentActivity instanceof MainActivity) {
                            MainActivity mainActivity = ((MainActivity) currentActivity);
                            mainActivity.setAdShowing(false);
                            mainActivity.resetResumeCount();
                        }
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdImpression() {
                    }
                };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        appOpenAd.show(activity);
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) { this.currentActivity = activity; }
    /**
     * Cleared only when the tracked activity itself is destroyed.
     */
    @Override public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStarted(Activity activity) { this.currentActivity = activity; }
    @Override public void onActivityResumed(Activity activity) { this.currentActivity = activity; }
}
