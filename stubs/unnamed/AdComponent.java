// Stand-in for the ad SDK's Dagger component of an ad.
package unnamed;

public interface AdComponent {
}
