package unnamed;

/**
 * An entry that knows the heap holding it and its position there.
 */
public interface IndexedHolderEntry {
    int getIndex();
    IndexedHeap<?> getHolder();
    void setHolder(IndexedHeap<?> holder);
    void setIndex(int index);
}
