/*
 * The popup frequency manager under the name this package's callers use; it is
 * app.popup.PopupFrequencyManager.
 */
package popup

typealias BlPopupFrequencyManager = app.popup.PopupFrequencyManager
