/*
 * Callback that hands its stored AdEventPayload to each target's deliver method; each target must
 * be an AdEventTarget.
 */
package unnamed;

public final class ListenerAdapter implements ListenerCallback {
    public final AdEventPayload payload;

    public ListenerAdapter(AdEventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final void onEvent(Object target) {
        ((AdEventTarget) target).deliver(payload);
    }

}
