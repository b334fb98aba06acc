// Stand-in for the ad SDK's source of signals.
package unnamed;

public interface SignalSource {
}
