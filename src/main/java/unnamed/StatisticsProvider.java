package unnamed;

public final class StatisticsProvider implements BindingFactory {
    public final BindingProvider sourceProvider;

    public StatisticsProvider(BindingProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new StatisticsCollector((StatisticsSource) this.sourceProvider.get());
    }
}
