/*
 * Dagger factory that builds a listener set from the provided ListenerSource and the shared
 * background executor, and checks both the executor and the result for null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ScopedSetProvider implements Factory {
    public final ListenerModule module;
    public final Provider sourceProvider;
    public final Provider schedulerProvider;

    public ScopedSetProvider(ListenerModule module, Provider sourceProvider,
                             Provider schedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        ListenerSource source = (ListenerSource) this.sourceProvider.get();
        // The executor is read from the static SharedExecutors field, and checkNotNull throws if
        // that field is still null.
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        Preconditions.checkNotNull(executor);
        Set set = ListenerModule.provideListeners(source, executor);
        // A null set from provideListeners is rejected here instead of being returned from get.
        Preconditions.checkNotNull(set);
        return set;
    }
}
