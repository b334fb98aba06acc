// Stand-in for a heap of IndexedHolderEntry.
package unnamed;

public class IndexedHeap<T> {
}
