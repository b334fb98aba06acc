// Stand-in for the ad SDK's initialization status (the ad SDK is not served here).
package unnamed;

public class InitializationStatus {
}
