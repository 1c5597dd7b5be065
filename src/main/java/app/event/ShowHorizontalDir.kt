/*
 * Event carrying one key string, declared as a DramaEvent data class.
 */
package app.event

data class ShowHorizontalDir(val key: String) : DramaEvent
