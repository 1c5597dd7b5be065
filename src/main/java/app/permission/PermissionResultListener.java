/*
 * Hears the answer to a permission request. Listeners written as show/hide (go on / stay put) get
 * the answer through those.
 */
package app.permission;

public interface PermissionResultListener {
    default void onGranted() {
        show();
    }

    default void onDenied() {
        hide();
    }

    default void show() {
    }

    default void hide() {
    }
}
