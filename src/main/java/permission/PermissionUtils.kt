/*
 * Whether runtime permissions are granted, and what the system calls a permission: its label (b)
 * and description (c), read from the platform's PermissionInfo; a permission is a.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.teltavik.reader.common.common.CommonProvider

object PermissionUtils {

    class PermissionText(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String)

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Null when the platform does not know the permission. */
    @JvmStatic
    fun getPermissionInfo(permission: String): PermissionText? {
        val pm = CommonProvider.getAppContext().packageManager
        val info = try {
            pm.getPermissionInfo(permission, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        return PermissionText(permission, info.loadLabel(pm).toString(), info.loadDescription(pm)?.toString() ?: "")
    }
}
