/*
 * Holds one SharedComponent, created when the class loads, and returns that same instance on every
 * call.
 */
package unnamed;

public final class SharedInstances {
    public static final SharedComponent INSTANCE = new SharedComponent();

    public static SharedComponent getInstance() {
        return INSTANCE;
    }
}
