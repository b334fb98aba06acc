// Stand-in for the ad SDK's source of statistics.
package unnamed;

public interface StatisticsSource {
}
