/*
 * Single-key DramaEvent, and instances with equal keys are equal and hash alike.
 */
package app.event

data class ShowPortraitDir(val key: String) : DramaEvent
