package coroutine

/**
 * The app's coroutine task (a job with success/complete callbacks) and, on its companion, the
 * default scope: the same class as app.coroutine.AppCoroutineScopes.
 */
typealias AppCoroutineScopes = app.coroutine.AppCoroutineScopes
