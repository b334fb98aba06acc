/*
 * Dagger factory whose get creates a new ScheduledTask from the provided SignalSource and the
 * shared background executor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskFactory implements Factory {
    public final Provider sourceProvider;
    public final Provider schedulerProvider;

    public TaskFactory(Provider sourceProvider, Provider schedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        SignalSource source = (SignalSource) this.sourceProvider.get();
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        // The executor is read from the static SharedExecutors field, and checkNotNull throws if
        // that field is still null, so the task is never built without an executor.
        Preconditions.checkNotNull(executor);
        return new ScheduledTask(source, executor);
    }
}
