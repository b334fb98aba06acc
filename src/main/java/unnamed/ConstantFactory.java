/*
 * Dagger factory whose get returns a new IntegerConfig with fixed values on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ConstantFactory implements Factory {
    public static ConstantFactory getInstance() {
        return ConstantFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new IntegerConfig(15, 16, 1005);
    }
}
