package unnamed;

public final class TaskFactory implements BindingFactory {
    public final BindingProvider seProvider;
    public final BindingProvider schedulerProvider;

    public TaskFactory(BindingProvider seProvider, BindingProvider schedulerProvider) {
        this.seProvider = seProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        SignalSource source = (SignalSource) this.seProvider.get();
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        NullChecks.checkNotNull(executor);
        return new ScheduledTask(source, executor);
    }
}
