// Stand-in for the ad SDK's click reporter.
package unnamed;

import java.util.Map;

public interface ClickReporter {
    void onClick(Map query);
}
