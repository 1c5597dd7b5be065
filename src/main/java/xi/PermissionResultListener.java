/*
 * Hears the answer to a permission request: app.permission.PermissionResultListener under the name
 * this package's callers implement, so either kind can be handed to the same permission requester.
 */
package xi;

public interface PermissionResultListener extends app.permission.PermissionResultListener {
}
