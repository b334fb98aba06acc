/*
 * Deprecated interface that exposes text length, start and end offsets per line, glyphs by offset,
 * and metrics.
 */
package unnamed;

@Deprecated
public interface LineMetricsSource {
  int length();

  int getLineStart(int line);

  int getLineEnd(int line);

  Glyph getGlyphAt(int offset);

  LineMetrics getMetrics();
}
