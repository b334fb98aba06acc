// Stand-in for the ad SDK's app-open ad (the ad SDK is not served here): every load succeeds;
// show displays nothing, then reports an impression and the dismissal on the main thread.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenAd {
    public interface LoadCallback {
        void onLoaded(OpenAd ad);

        void onLoadFailed(LoadAdError loadAdError);
    }

    private AdContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback loadCallback) {
        loadCallback.onLoaded(new OpenAd());
    }

    public void setContentCallback(AdContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onImpression();
                callback.onDismissed();
            }
        });
    }
}
