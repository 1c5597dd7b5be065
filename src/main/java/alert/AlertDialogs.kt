/*
 * A confirm dialog with a title, a message and two buttons; the same dialog as DialogUtils'
 * showHtmlDialog (b_2.x).
 */
package alert

import android.app.Activity
import android.content.DialogInterface
import androidx.activity.ComponentDialog
import android.support.v4.media.session.b_2

object AlertDialogs {
    @JvmStatic
    fun show(
        activity: Activity?,
        title: String?,
        message: String?,
        negativeText: String?,
        positiveText: String?,
        onNegativeClick: (() -> Unit)?,
        onPositiveClick: (() -> Unit)?,
        onDismiss: ((DialogInterface) -> Unit)?,
        cancelable: Boolean,
    ): ComponentDialog? =
        b_2.x(activity, title, message, negativeText, positiveText, onNegativeClick, onPositiveClick, onDismiss, cancelable)
}
