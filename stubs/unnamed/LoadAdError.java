// Stand-in for the ad SDK's load error (the ad SDK is not served here).
package unnamed;

public class LoadAdError extends AdError {
}
