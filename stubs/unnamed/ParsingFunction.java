// Stand-in for the crypto library's key parsing function.
package unnamed;

public interface ParsingFunction {
}
