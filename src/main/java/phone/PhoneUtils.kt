/*
 * The IMEIs of a two-slot phone, joined by a comma (the slots that have none are left out).
 */
package phone

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

object PhoneUtils {

    @SuppressLint("MissingPermission", "HardwareIds")
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun getDualImei(tm: TelephonyManager): String? =
        listOfNotNull(tm.getImei(0), tm.getImei(1)).joinToString(",").ifEmpty { null }
}
