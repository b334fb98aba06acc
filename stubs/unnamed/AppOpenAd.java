// Stand-in for the ad SDK's app-open ad (the ad SDK is not served here): every load succeeds;
// show displays nothing, then reports an impression and the dismissal on the main thread.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppOpenAd {
    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    private FullScreenContentCallback callback;

    /**
     * Succeeds at once, unlike the SDK's asynchronous, fallible load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
