/*
 * Event carrying a key and an optional url, which may be null.
 */
package app.event

data class ErrorRetry(
    val key: String,
    val url: String?,
) : DramaEvent
