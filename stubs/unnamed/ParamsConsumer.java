// Stand-in for the ad SDK's consumer of message parameters.
package unnamed;

import java.util.Map;

public interface ParamsConsumer {
    void accept(Map params);
}
