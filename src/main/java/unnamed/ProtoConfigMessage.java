/*
 * Message class that holds an int type and a ConfigPayload in a protobuf-lite style: one default
 * instance registered with ProtoMessage when the class loads, a dynamicCall switch that hands out
 * new instances, builders, the default instance and message info, and static setters that write
 * the fields directly.
 */
package unnamed;

/**
 * Protocol buffer message.
 */
public final class ProtoConfigMessage extends
        ProtoMessage
        implements ProtoMessageContract {

    private int type_;

    private ConfigPayload config_;

    @Override
    public final Object dynamicCall(int methodToInvoke, Object p1, Object p2) {
        
        // Subtracting 1 maps each request code to a case number; for example, code 4 reaches case
        // 3 and returns a new message, while code 2 hits the break and returns null, as does any
        // code outside 1 to 6.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                Object[] objects = new Object[]{"", ""};
                String info = "";
                return ProtoMessage.buildMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    
    static {
        // The default instance is created and registered once, when the class loads; newBuilder,
        // parseFrom, getDefaultInstance and dynamicCall all read it.
        ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefault(ProtoConfigMessage.class, defaultInstance);
    }

    public static ProtoConfigMessageBuilder newBuilder() {
        return (ProtoConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoConfigMessage parseFrom(
            ProtoBytes data, ProtoExtensions extensionRegistry) {
        return (ProtoConfigMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final int getType() {
        return this.type_;
    }

    public static void setType(ProtoConfigMessage message, int value) {
        message.type_ = value;
    }

    public final ConfigPayload getConfig() {
        ConfigPayload config_ = this.config_;
        // When no config is set, this returns ConfigPayload.getDefaultInstance() instead of the
        // null field.
        return config_ == null ? ConfigPayload.getDefaultInstance() : config_;
    }

    public static void setConfig(ProtoConfigMessage message, ConfigPayload value) {
        // getClass() throws NullPointerException for a null value, so a null config is rejected
        // before the field is written.
        value.getClass();
        message.config_ = value;
    }
}
