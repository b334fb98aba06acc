// Stand-in for the ad SDK's event payload.
package unnamed;

public class AdEventPayload {
}
