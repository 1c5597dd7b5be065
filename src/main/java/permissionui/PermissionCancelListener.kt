/*
 * The cancel button of the permission dialog: closes the dialog and leaves the permission screen
 * without the permissions. kind is kept as the dialog gives it.
 */
package permissionui

import android.view.View
import androidx.activity.t_2
import com.teltavik.reader.main.activity.BlPermissionActivity

class PermissionCancelListener(
    private val activity: BlPermissionActivity,
    private val dialog: t_2?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog?.dismiss()
        activity.finish()
    }
}
