/*
 * Event pairing a key with an isLandscape flag, both required and non-null.
 */
package app.event

data class RequestOrientationClick(
    val key: String,
    val isLandscape: Boolean,
) : DramaEvent
