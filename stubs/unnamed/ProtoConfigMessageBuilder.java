// Stand-in for the builder protoc generates for ProtoConfigMessage.
package unnamed;

public final class ProtoConfigMessageBuilder {
    ProtoConfigMessageBuilder(Object unused) {
    }
}
