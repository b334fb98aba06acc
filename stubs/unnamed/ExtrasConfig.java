// Stand-in for a protobuf message field type of SettingsMessage.
package unnamed;

public class ExtrasConfig {
}
