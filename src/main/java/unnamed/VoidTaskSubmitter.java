/*
 * Interface for submitting a TaskRequest and getting back a TaskResult that carries no value.
 */
package unnamed;

public interface VoidTaskSubmitter {
    TaskResult<Void> submit(TaskRequest request);
}
