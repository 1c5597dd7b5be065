/*
 * Runtime-permission helpers used before asking for device information or files.
 */
package dialog

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object DialogUtils {

    /** Whether the app holds [permission]. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
