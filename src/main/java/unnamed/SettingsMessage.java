/*
 * Message class with a presence bitfield and bundle and extras sub-messages, built the same way as
 * ProtoConfigMessage: one default instance registered when the class loads, and a dynamicCall
 * switch that serves new instances, builders, the default instance and message info.
 */
package unnamed;

/**
 * Protocol buffer message.
 */
public final class SettingsMessage extends
        ProtoMessage
        implements ProtoMessageContract {
    private int presenceBits;
    private BundleConfig bundleField;
    private ExtrasConfig extrasField;

    @Override
    public final Object dynamicCall(int methodToInvoke, Object p1, Object p2) {
        // After subtracting 1, case 2 builds message info from a three-element object array and an
        // info string; request code 2 and any code outside 1 to 6 return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                String info = "";
                return ProtoMessage.buildMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        // The default instance is built and registered once, when the class loads, before
        // getDefaultInstance or dynamicCall can return it.
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefault(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
