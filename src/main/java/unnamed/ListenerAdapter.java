package unnamed;

public final class ListenerAdapter implements ListenerCallback {
    public final AdEventPayload target;

    public ListenerAdapter(AdEventPayload target) {
        this.target = target;
    }

    @Override
    public final void onEvent(Object target) {
        ((AdEventTarget) target).deliver(this.target);
    }

}
