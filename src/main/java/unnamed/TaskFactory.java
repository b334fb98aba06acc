package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskFactory implements Factory {
    public final Provider seProvider;
    public final Provider schedulerProvider;

    public TaskFactory(Provider seProvider, Provider schedulerProvider) {
        this.seProvider = seProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        SignalSource source = (SignalSource) this.seProvider.get();
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        Preconditions.checkNotNull(executor);
        return new ScheduledTask(source, executor);
    }
}
