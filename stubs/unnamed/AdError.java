// Stand-in for the ad SDK's error (the ad SDK is not served here).
package unnamed;

public class AdError {
}
