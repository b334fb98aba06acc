// Stand-in for the result of a submitted task.
package unnamed;

public interface TaskResult<T> {
}
