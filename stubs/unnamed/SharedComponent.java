// Stand-in for the ad SDK's process-wide component.
package unnamed;

public class SharedComponent {
}
