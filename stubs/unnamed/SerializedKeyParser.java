// Stand-in for the crypto library's key parser base: keeps what it is given.
package unnamed;

public class SerializedKeyParser {
    public final ByteSequence objectIdentifier;
    public final Class serializationClass;

    public SerializedKeyParser(ByteSequence objectIdentifier, Class serializationClass, Object unused) {
        this.objectIdentifier = objectIdentifier;
        this.serializationClass = serializationClass;
    }
}
