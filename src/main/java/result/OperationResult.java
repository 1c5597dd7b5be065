/*
 * What an errors.RequestHandler hands back from handle().
 */
package result;

public interface OperationResult {
}
