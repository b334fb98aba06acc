// Stand-in for the builder protoc generates for SettingsMessage.
package unnamed;

public final class SettingsMessageBuilder {
    SettingsMessageBuilder(Object unused) {
    }
}
