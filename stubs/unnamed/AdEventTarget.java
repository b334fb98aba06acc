// Stand-in for the ad SDK's receiver of event payloads.
package unnamed;

public interface AdEventTarget {
    void deliver(AdEventPayload payload);
}
