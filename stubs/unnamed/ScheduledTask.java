// Stand-in for the ad SDK's task reading a signal source on an executor.
package unnamed;

public final class ScheduledTask {
    public final SignalSource source;
    public final TaskExecutor executor;

    public ScheduledTask(SignalSource source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
