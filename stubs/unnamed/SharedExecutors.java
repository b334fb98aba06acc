// Stand-in for the ad SDK's shared executors.
package unnamed;

import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final TaskExecutor backgroundExecutor = Executors.newSingleThreadExecutor()::execute;
}
