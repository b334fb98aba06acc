/*
 * Dagger factory whose get builds a new StatisticsCollector from the StatisticsSource supplied by
 * the wrapped provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatisticsProvider implements Factory {
    public final Provider sourceProvider;

    public StatisticsProvider(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new StatisticsCollector((StatisticsSource) this.sourceProvider.get());
    }
}
