package account

/** The session service's logout-dialog state: the same class as session.LogoutState. */
typealias LogoutState = session.LogoutState
