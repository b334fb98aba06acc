// Stand-in for the ad SDK's callback run on a listener.
package unnamed;

public interface ListenerCallback {
    void onEvent(Object listener);
}
