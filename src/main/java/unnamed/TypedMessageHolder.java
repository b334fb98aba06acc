/*
 * SerializedKeyParser subclass that adds a ParsingFunction; the superclass receives the identifier
 * and class, with null as its third argument.
 */
package unnamed;

public final class TypedMessageHolder extends SerializedKeyParser {
    public final ParsingFunction parsingFunction;

    public TypedMessageHolder(ByteSequence objectIdentifier, Class serializationClass, ParsingFunction parsingFunction, byte[] data) {
        super(objectIdentifier, serializationClass, null);
        this.parsingFunction = parsingFunction;
    }
}
