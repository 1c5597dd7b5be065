/*
 * Stage of a login, paired with its data (the user on success, the message on failure).
 */
package app.login

enum class LoginResult {
    LOADING,
    SUCCESS,
    ERROR,
    CANCELLED;

    companion object {
        val FAIL = ERROR
    }
}
