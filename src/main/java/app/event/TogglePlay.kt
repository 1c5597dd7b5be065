/*
 * Event with a key and a nullable play flag, so play has three possible values.
 */
package app.event

data class TogglePlay(
    val key: String,
    val play: Boolean?,
) : DramaEvent
