// Stand-in for the ad SDK's collector of statistics from a source.
package unnamed;

public final class StatisticsCollector {
    public final StatisticsSource source;

    public StatisticsCollector(StatisticsSource source) {
        this.source = source;
    }
}
