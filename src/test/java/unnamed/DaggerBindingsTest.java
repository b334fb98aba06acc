/*
 * Checks hand-written dependency-injection classes. The component builder refuses to build without
 * a module. Each factory or provider hands out what its supplier gives, paired with the shared
 * background executor where one is used. The constant factory yields fixed values.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class DaggerBindingsTest {
    @Test
    public void componentBuildsOnlyWithModule() {
        ComponentBuilder builder = new ComponentBuilder(new ParentComponent(), null);
        // build() before setModule throws IllegalStateException.
        assertThrows(IllegalStateException.class, builder::build);
        AdModule module = new AdModule();
        assertSame(module, ((AdComponentImpl) builder.setModule(module).build()).module);
    }

    @Test
    public void factoriesHandOutWhatProvidersGive() {
        TaskExecutor executor = SharedExecutors.backgroundExecutor;
        SignalSource signals = new SignalSource() { };
        // Even with null as the second argument, the task gets SharedExecutors.backgroundExecutor.
        ScheduledTask task = (ScheduledTask) new TaskFactory(() -> signals, null).get();
        assertSame(signals, task.source);
        assertSame(executor, task.executor);
        StatisticsSource stats = new StatisticsSource() { };
        assertSame(stats, ((StatisticsCollector) new StatisticsProvider(() -> stats).get()).source);
        ListenerSource listener = new ListenerSource() { };
        Object set = new ScopedSetProvider(new ListenerModule(), () -> listener, null).get();
        // The set holds a single entry, pairing the listener with the shared background executor.
        assertEquals(Set.of(Map.entry(listener, executor)), set);
        assertArrayEquals(new int[] {15, 16, 1005}, ((IntegerConfig) ConstantFactory.getInstance().get()).values);
    }
}
