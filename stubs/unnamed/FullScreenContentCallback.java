// Stand-in for the ad SDK's full-screen ad callback (the ad SDK is not served here).
package unnamed;

public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void b() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
