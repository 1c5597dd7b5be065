/*
 * The popup timer's added-seconds log line, under the name this package's callers use; it is
 * app.popup.PopupTimeMessage (type, seconds added, record).
 */
package popup

typealias PopupFrequencyMessage = app.popup.PopupTimeMessage
