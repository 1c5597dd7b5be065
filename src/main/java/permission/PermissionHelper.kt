/*
 * Runtime permissions: whether every one of a list is granted, and asking for a list, after which
 * the listener hears onGranted (all granted, including when nothing had to be asked) or onDenied.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionResultListener
import java.util.concurrent.atomic.AtomicInteger

object PermissionHelper {
    private val nextKey = AtomicInteger()

    @JvmStatic
    fun isGranted(activity: Activity, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun request(activity: FragmentActivity?, permissions: Array<String>, listener: PermissionResultListener) {
        if (activity == null) return
        if (isGranted(activity, permissions)) {
            listener.onGranted()
            return
        }
        val registry = activity.activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(
            "permission_request_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            launcher?.unregister()
            if (result.values.all { it }) listener.onGranted() else listener.onDenied()
        }
        launcher.launch(permissions)
    }
}
