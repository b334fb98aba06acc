// Stand-in for the builder interface of the ad SDK's Dagger ad component.
package unnamed;

public interface ComponentFactory {
    ComponentFactory setModule(AdModule module);

    AdComponent build();
}
