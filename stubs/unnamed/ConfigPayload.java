// Stand-in for a protobuf message field type of ProtoConfigMessage, with its default instance.
package unnamed;

public final class ConfigPayload {
    private static final ConfigPayload DEFAULT_INSTANCE = new ConfigPayload();

    public static ConfigPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
