package content

/** Resources and services of a context across API levels: AndroidX's ContextCompat. */
typealias ContextCompat = androidx.core.content.ContextCompat
