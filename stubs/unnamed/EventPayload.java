// Stand-in for the payload ExoPlayer's analytics event forwards.
package unnamed;

public class EventPayload {
}
