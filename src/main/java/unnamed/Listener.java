/*
 * Interface whose single method registers another Listener with the implementer.
 */
package unnamed;

public interface Listener {

    void addListener(Listener listener);

}
