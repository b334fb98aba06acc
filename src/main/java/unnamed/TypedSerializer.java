package unnamed;

/**
 * A {@link KeyTypeHandler} that also keeps a second class, {@link #valueType}.
 */
public abstract class TypedSerializer extends KeyTypeHandler {
  
  public final Class valueType;

  @SafeVarargs
  public TypedSerializer(Class cls, Class type, PrimitiveBuilder... serializers) {
    super(cls, serializers);
    this.valueType = type;
  }
}
