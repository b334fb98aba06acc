// Stand-in for a glyph of laid-out text.
package unnamed;

public interface Glyph {
}
