/*
 * Single-key event, and two instances with the same key compare equal.
 */
package app.event

data class OnOriginBookClick(
    val key: String,
) : DramaEvent
