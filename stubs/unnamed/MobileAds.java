// Stand-in for the ad SDK's entry point (the ad SDK is not served here): initialization always completes.
package unnamed;

import android.content.Context;

public final class MobileAds {
    public interface InitializationListener {
        void onInitializationComplete(InitializationStatus status);
    }

    public static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Completes synchronously, unlike the SDK.
     */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
