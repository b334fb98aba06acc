package unnamed;

import java.util.Set;

public final class ScopedSetProvider implements BindingFactory {
    public final ListenerModule module;
    public final BindingProvider projectIdProvider;
    public final BindingProvider schedulerProvider;

    public ScopedSetProvider(ListenerModule module, BindingProvider projectIdProvider,
                             BindingProvider schedulerProvider) {
        this.module = module;
        this.projectIdProvider = projectIdProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        ListenerSource source = (ListenerSource) this.projectIdProvider.get();
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        NullChecks.checkNotNull(executor);
        Set set = ListenerModule.provideListeners(source, executor);
        NullChecks.checkNotNull(set);
        return set;
    }
}
