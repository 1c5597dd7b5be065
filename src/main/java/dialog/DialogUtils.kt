/*
 * Runtime-permission helpers used before asking for device information or files.
 */
package dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionResultListener
import permission.PermissionHelper

object DialogUtils {

    /** Whether the app holds [permission]. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether the scan screens may read the device's files, asking for storage permission when it
     * is missing (with partitioned storage on API 30+, all-files access decides). [listener] hears
     * hide() when they may (its tips go away) and show() when they may not.
     */
    @JvmStatic
    fun observe(activity: Activity, partitionedStorage: Boolean, listener: PermissionResultListener) {
        if (partitionedStorage && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) listener.hide() else listener.show()
            return
        }
        PermissionHelper.request(activity as? FragmentActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), object : PermissionResultListener {
            override fun onGranted() = listener.hide()

            override fun onDenied() = listener.show()
        })
    }

    /** A dialog titled [title] whose confirm button goes to [listener]; cancel only closes it. */
    @JvmStatic
    fun showDialog(context: Context, title: String, listener: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
