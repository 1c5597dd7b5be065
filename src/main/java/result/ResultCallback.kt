package result

/** A callback registered for a request's result; no member is called through it. */
interface ResultCallback
