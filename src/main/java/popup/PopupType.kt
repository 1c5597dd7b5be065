/*
 * The popups whose frequency is limited, under the name this package's callers use; they are
 * app.popup.ActionType.
 */
package popup

typealias PopupType = app.popup.ActionType
