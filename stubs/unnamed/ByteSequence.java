// Stand-in for the crypto library's immutable bytes.
package unnamed;

public class ByteSequence {
}
