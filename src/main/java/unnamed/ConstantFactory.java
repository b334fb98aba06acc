package unnamed;

public final class ConstantFactory implements BindingFactory {
    public static ConstantFactory getInstance() {
        return ConstantFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new IntegerConfig(15, 16, 1005);
    }
}
