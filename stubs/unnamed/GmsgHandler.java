// Stand-in for the ad SDK's handler of a message sent by an ad view.
package unnamed;

import java.util.Map;

public interface GmsgHandler {
    void handle(Object sender, Map query);
}
