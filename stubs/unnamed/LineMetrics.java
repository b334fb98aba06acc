// Stand-in for the metrics of laid-out text lines.
package unnamed;

public interface LineMetrics {
}
