package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ScopedSetProvider implements Factory {
    public final ListenerModule module;
    public final Provider projectIdProvider;
    public final Provider schedulerProvider;

    public ScopedSetProvider(ListenerModule module, Provider projectIdProvider,
                             Provider schedulerProvider) {
        this.module = module;
        this.projectIdProvider = projectIdProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        ListenerSource source = (ListenerSource) this.projectIdProvider.get();
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        Preconditions.checkNotNull(executor);
        Set set = ListenerModule.provideListeners(source, executor);
        Preconditions.checkNotNull(set);
        return set;
    }
}
