// Stand-in for the ad SDK's AdMob adapter class (the ad SDK is not served here): only a key for extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
