// Stand-in for the ad SDK's listener handed to a Dagger set binding.
package unnamed;

public interface ListenerSource {
}
