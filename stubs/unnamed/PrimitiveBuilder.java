// Stand-in for the crypto library's factory of a key's primitive.
package unnamed;

public interface PrimitiveBuilder {
}
