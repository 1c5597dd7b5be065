/*
 * Kind of message a tip toast shows, which picks its icon; an error shows as a failure.
 */
package app.ui.common

enum class ToastType {
    TIP,
    LOADING,
    SUCCESS,
    FAILED;

    companion object {
        val ERROR = FAILED
    }
}
