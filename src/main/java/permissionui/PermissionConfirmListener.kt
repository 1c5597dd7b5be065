/*
 * The confirm button of the permission dialog: closes the dialog, then either opens the app's
 * settings page (toSettings, when the system no longer asks) and leaves the permission screen, or
 * asks again for the permissions the screen was started with.
 */
package permissionui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.t_2
import androidx.core.app.ActivityCompat
import com.teltavik.reader.main.activity.BlPermissionActivity

class PermissionConfirmListener(
    private val activity: BlPermissionActivity,
    private val dialog: t_2?,
    private val toSettings: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog?.dismiss()
        if (toSettings) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
            activity.finish()
        } else {
            ActivityCompat.requestPermissions(activity, activity.intent.getStringArrayExtra("permissions") ?: emptyArray(), 1)
        }
    }
}
