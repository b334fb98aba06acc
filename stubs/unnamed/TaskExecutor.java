// Stand-in for the ad SDK's executor type.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
