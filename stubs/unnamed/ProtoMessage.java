// Stand-in for protobuf-lite's GeneratedMessageLite, in the dynamicCall(int ...) form these messages use.
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {
    private static final Map<Class<?>, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();

    // 1 memoized-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance
    public abstract Object dynamicCall(int method, Object p1, Object p2);

    public static Object buildMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        return Arrays.asList(defaultInstance, info, objects);
    }

    public static void registerDefault(Class<?> type, ProtoMessage defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    // The messages' info names no fields: nothing to read into the new instance.
    public static ProtoMessage parseMessage(ProtoMessage defaultInstance, ProtoBytes data, ProtoExtensions extensions) {
        return (ProtoMessage) defaultInstance.dynamicCall(4, null, null);
    }

    public final Object createBuilder() {
        return dynamicCall(5, null, null);
    }
}
