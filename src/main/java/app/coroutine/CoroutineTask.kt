package app.coroutine

/** A background task with result callbacks: the same class as AppCoroutineScopes. */
typealias CoroutineTask = AppCoroutineScopes
