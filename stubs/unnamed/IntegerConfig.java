// Stand-in for the ad SDK's value of integer settings.
package unnamed;

public final class IntegerConfig {
    public final int[] values;

    public IntegerConfig(int... values) {
        this.values = values;
    }
}
