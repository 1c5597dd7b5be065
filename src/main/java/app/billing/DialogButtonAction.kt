/*
 * The action of a dialog's dismiss-only button (kinds 7 and 8: "关闭" on the audiobook screen's
 * engine dialogs). The dialog closes itself on any button, so pressing it does nothing more.
 */
package app.billing

class DialogButtonAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
