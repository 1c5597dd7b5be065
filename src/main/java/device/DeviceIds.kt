/*
 * Resolves several device and app identifiers lazily and memoizes each one in a @Volatile field,
 * so a value written on one thread is visible on others. Most getters check the field first, then
 * call m_2.p with a fixed key, then query a system source, and pass what they find to m_2.w. No
 * lock is taken, so concurrent first reads can each run the full lookup.
 */
package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.facebook.appevents.m_2
import app.ui.common.ImageLoader
import phone.PhoneUtils
import dialog.DialogUtils
import java.util.UUID

class DeviceIds(@JvmField val context: Context) {
    @Volatile
    @JvmField
    var uniqueDeviceId: String? = null
    @Volatile
    @JvmField
    var imei: String? = null
    @Volatile
    @JvmField
    var androidId: String? = null
    @Volatile
    @JvmField
    var gaid: String? = null
    @Volatile
    @JvmField
    var cachedSerial: String? = null
    @Volatile
    @JvmField
    var cachedSimSerial: String? = null
    /** The Wi-Fi MAC address once read; null until then. */
    @Volatile
    @JvmField
    var macAddress: String? = null
    /** The advertising OAID once read from preferences; null until then. */
    @Volatile
    @JvmField
    var oaid: String? = null

    val androidId2: String
        get() {
            var androidId = androidId
            if (androidId == null) {
                val pref = m_2.p(context, "pref_android_id")
                if (pref != null) {
                    val result = pref
                    this.androidId = result
                    return result
                }
                
                // A SecurityException or a null from Settings both yield an empty string. That
                // empty string is cached in the field for this instance but is not passed to
                // m_2.w, so a new DeviceIds instance queries Settings again.
                val result = try {
                    Settings.Secure.getString(context.contentResolver, "android_id") ?: ""
                } catch (e: SecurityException) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                    ""
                }
                
                this.androidId = result
                
                if (!TextUtils.isEmpty(result)) {
                    m_2.w(context, "pref_android_id", result)
                }
                
                androidId = result
            }
            return androidId!!
        }

    fun getGaId(): String {
        if (gaid == null) {
            gaid = m_2.p(context, "pref_unique_gaid")
        }
        return gaid ?: ""
    }

    fun getUniqueDeviceId(): String {
        if (uniqueDeviceId == null) {
            val storedId = m_2.p(context, "PREFERENCE_UNIQUE_DEVICEID")
            // Empty ids, ids made only of '0' and '-', and ids containing "unknown" are regenerated
            val needReset = storedId.let { id ->
                id.isNullOrEmpty() || id.all { it == '0' || it == '-' } || id.contains("unknown")
            }
            // Example: a stored value of "0000-0000" or "unknown_id" is replaced by a freshly
            // generated id, while an ordinary stored value is used unchanged.
            uniqueDeviceId = if (needReset) resetUniqueDeviceId() else storedId
        }
        return uniqueDeviceId ?: ""
    }

    /**
     * Overwrites any stored id. A random UUID has its dashes removed, leaving 32 hex characters,
     * and is written with m_2.w under the same key that getUniqueDeviceId reads. It also replaces
     * the cached field.
     */
    fun resetUniqueDeviceId(): String {
        val newId = UUID.randomUUID().toString().replace("-", "")
        m_2.w(context, "PREFERENCE_UNIQUE_DEVICEID", newId)
        uniqueDeviceId = newId
        return uniqueDeviceId ?: ""
    }

    val imei2: String
        get() {
            var imei = imei
            if (imei == null) {
                val pref = m_2.p(context, "pref_imei")
                if (pref != null) {
                    imei = pref
                    this.imei = pref
                    return pref
                }
                
                var imeiValue = ""
                
                // Without READ_PHONE_STATE no telephony call is made, and the empty value is
                // cached and written just as a real one would be.
                if (DialogUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                    try {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                        if (tm != null) {
                            // From SDK 29 the result is always empty. On SDK 26 to 28, phones
                            // reporting two slots use PhoneUtils.getDualImei and others use
                            // tm.imei. Below 26, slot 0 or the default device id is used. A null
                            // from any branch becomes an empty string.
                            imeiValue = when {
                                Build.VERSION.SDK_INT >= 29 -> ""
                                Build.VERSION.SDK_INT >= 26 -> {
                                    if (tm.phoneCount == 2) {
                                        PhoneUtils.getDualImei(tm)
                                    } else {
                                        tm.imei
                                    }
                                }
                                tm.phoneCount == 2 -> tm.getDeviceId(0)
                                else -> tm.deviceId
                            } ?: ""
                        }
                    } catch (e: SecurityException) {
                        if (ImageLoader.debug) Log.e("eee", e.message, e)
                    }
                }
                
                imei = imeiValue
                this.imei = imeiValue
                // Unlike androidId2, this getter passes an empty result to m_2.w as well.
                m_2.w(context, "pref_imei", imeiValue)
            }
            return imei ?: ""
        }

    companion object {
        @JvmStatic
        fun printMsg() {
            Build.BRAND
        }
    }
}
