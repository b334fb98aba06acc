package unnamed;

/**
 * Provides a place to find the various implementations of schema that can read map fields.
 *
 * <p>This class uses reflection to find the full runtime.
 */
public final class MapSchemaHolder {
    public static final MapSchema FULL_SCHEMA = loadSchemaForFullRuntime();
    public static final MapSchema LITE_SCHEMA = new MapSchema();

    /**
     * Gets a {@link MapSchema} for the full runtime. If the full runtime is not linked in, this
     * method returns {@code null}.
     */
    public static MapSchema getFullSchema() {
        return FULL_SCHEMA;
    }

    /** Gets a {@link MapSchema} for the lite runtime. */
    public static MapSchema getLiteSchema() {
        return LITE_SCHEMA;
    }

    /** Loads a helper to deal with map fields in the full runtime. */
    private static MapSchema loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
