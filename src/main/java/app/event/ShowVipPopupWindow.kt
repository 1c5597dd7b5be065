/*
 * Single-key event whose toString, equals and hashCode come from the key only.
 */
package app.event

data class ShowVipPopupWindow(val key: String) : DramaEvent
