// Stand-in for a request to run a task.
package unnamed;

public interface TaskRequest {
}
