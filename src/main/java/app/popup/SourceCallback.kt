/*
 * When (ms since the epoch) the next popup may be shown; logged by the popup checks.
 */
package app.popup

object SourceCallback {
    @JvmField
    var popupAvailableTime: Long = 0L
}
