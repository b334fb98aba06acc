// Stand-in for the holder class Dagger generates for ConstantFactory's single instance.
package unnamed;

public final class ConstantFactoryHolder {
    private static final ConstantFactory INSTANCE = new ConstantFactory();

    public static ConstantFactory getInstance() {
        return INSTANCE;
    }
}
