// Stand-in for the ad SDK's Dagger module pairing a listener with the executor it runs on.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class ListenerModule {
    public static Set provideListeners(ListenerSource source, TaskExecutor executor) {
        return Collections.singleton(new AbstractMap.SimpleImmutableEntry<>(source, executor));
    }
}
