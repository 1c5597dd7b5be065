/*
 * Closes a bottom-sheet fragment on the back key. The builder's dismissOnBack flag is read again
 * at every key event, so changing that flag after the listener is attached takes effect on the
 * next press.
 */
package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final BaseBottomSheetFragment callback;
    public final BottomSheetBuilder holder;

    public DialogKeyListener(BottomSheetBuilder holder, BaseBottomSheetFragment callback) {
        this.holder = holder;
        this.callback = callback;
    }

    // Consumes a released BACK key (code 4, action UP) when the builder allows dismissing with it.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (this.holder.getCancelable() && keyCode == 4 && event != null && event.getAction() == 1) {
            this.callback.dismiss();
            return true;
        }
        // Returning false for other keys and for the key-down event lets the dialog handle them
        // normally.
        return false;
    }
}
