/*
 * Opens a local file once storage can be read: with partitioned (scoped) storage no permission is
 * asked and the listener hears onGranted at once; otherwise READ_EXTERNAL_STORAGE is asked for
 * through PermissionHelper, which then calls onGranted or onDenied.
 */
package permission

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionResultListener

object PermissionsRequester {

    @JvmStatic
    fun requireReadExternalStorageOrOpenIntent(activity: Activity, partitionedStorage: Boolean, listener: PermissionResultListener) {
        if (partitionedStorage) {
            listener.onGranted()
            return
        }
        PermissionHelper.request(activity as? FragmentActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), listener)
    }
}
