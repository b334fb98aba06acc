// Stand-in for the crypto library's key-type manager base: keeps what it is given.
package unnamed;

public abstract class KeyTypeHandler {
    public final Class keyClass;
    public final PrimitiveBuilder[] builders;

    public KeyTypeHandler(Class keyClass, PrimitiveBuilder... builders) {
        this.keyClass = keyClass;
        this.builders = builders;
    }
}
