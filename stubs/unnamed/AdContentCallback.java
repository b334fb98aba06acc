// Stand-in for the ad SDK's app-open ad callback (the ad SDK is not served here).
package unnamed;

public interface AdContentCallback {
    void onDismissed();

    void onShowFailed(AdError adError);

    void onImpression();
}
