/*
 * The session service's state: whether the "login expired, log in again?" dialog is showing, so it
 * is shown once at a time.
 */
package session

class LogoutState : SessionService {

    @JvmField
    var dialogShowing = false

    var isShowing: Boolean
        get() = dialogShowing
        set(value) {
            dialogShowing = value
        }
}
