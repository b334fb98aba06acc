// Stand-in for the ad SDK's Dagger module of an ad component.
package unnamed;

public class AdModule {
}
