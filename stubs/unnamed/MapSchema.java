// Stand-in for protobuf's schema of map fields.
package unnamed;

public class MapSchema {
}
