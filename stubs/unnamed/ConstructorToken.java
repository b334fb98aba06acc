// Stand-in for the marker argument of a synthetic constructor.
package unnamed;

public class ConstructorToken {
}
