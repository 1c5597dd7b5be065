/*
 * Event carrying only a key, so data-class equality compares that key alone.
 */
package app.event

data class LandScapeSingleClick(
    val key: String,
) : DramaEvent
