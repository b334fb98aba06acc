// Stand-in for the ad SDK's parent Dagger component.
package unnamed;

public class ParentComponent {
}
