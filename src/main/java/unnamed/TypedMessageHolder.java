package unnamed;

public final class TypedMessageHolder extends SerializedKeyParser {
    public final ParsingFunction schemaType;

    public TypedMessageHolder(ByteSequence adapter, Class enumType, ParsingFunction schema, byte[] data) {
        super(adapter, enumType, null);
        this.schemaType = schema;
    }
}
