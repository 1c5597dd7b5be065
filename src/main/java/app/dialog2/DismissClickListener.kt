package app.dialog2

import android.view.View
import dialog.DialogHandle

/** Closes a shown dialog when its close view is tapped; kind names the dialog (2: the unlock-quota bonus). */
class DismissClickListener(val handle: DialogHandle, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        handle.dismiss()
    }
}
