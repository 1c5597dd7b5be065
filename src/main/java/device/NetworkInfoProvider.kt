/*
 * Reports the active connection kind and the mobile carrier as small integer codes. The
 * connectivity and telephony managers are each fetched once, lazily, and may be null; with no
 * ConnectivityManager the wifi check answers false. getNetworkType checks wifi first and only then
 * inspects the mobile network subtype. getOperatorType caches its code in operatorType, where a
 * negative value means not yet resolved.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.util.Log
import com.facebook.appevents.m_2
import app.ui.common.ImageLoader
import dialog.DialogUtils

class NetworkInfoProvider(@JvmField val context: Context) {
    val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    
    val telephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
    
    @JvmField
    var operatorType: Int = -1

    fun isWifiConnected(): Boolean {
        // Only the capabilities of the active default network are checked, so a wifi link that is
        // connected but not the default network is not reported.
        return connectivityManager?.activeNetwork?.let { network ->
            connectivityManager?.getNetworkCapabilities(network)?.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            )
        } ?: false
    }

    fun isNetworkNotValidated(): Boolean {
        return connectivityManager?.activeNetwork?.let { network ->
            connectivityManager?.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        } ?: false == false
    }

    fun getNetworkType(): Int {
        if (isWifiConnected()) return 2
        
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null NetworkInfo for type 0 returns 0 before any subtype is checked. Otherwise
        // subtypes are grouped by generation: NR gives 7, LTE gives 6, the listed 2G and 3G
        // subtypes give 4 and 5, and any unlisted subtype falls to 3.
        val ni = cm.getNetworkInfo(0) ?: return 0
        
        return when (ni.subtype) {
            TelephonyManager.NETWORK_TYPE_NR -> 7
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> 4
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> 5
            TelephonyManager.NETWORK_TYPE_LTE -> 6
            else -> 3
        }
    }

    fun getOperatorType(): Int {
        if (operatorType < 0) {
            // m_2.n is called with -1 and the key. A non-negative result skips the telephony
            // lookup below.
            operatorType = m_2.n(context, -1, "pref_optype")
        }
        
        if (operatorType < 0) {
            // Missing permission, a null subscriber id and any exception all yield 0, and an id
            // with an unlisted prefix yields 99. Example: an id starting with 46003 yields 2.
            operatorType = if (DialogUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    val subscriberId = telephonyManager?.subscriberId
                    // Operator is derived from the MCC/MNC prefix of the subscriber id
                    when {
                        subscriberId == null -> 0
                        subscriberId.startsWith("46000") || 
                        subscriberId.startsWith("46002") -> 1
                        subscriberId.startsWith("46001") -> 3
                        subscriberId.startsWith("46003") -> 2
                        else -> 99
                    }
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                    0
                }
            } else 0
            
            // Only positive codes are written with m_2.u, so a result of 0 is looked up again on
            // the next call, while 99 stays cached in the field.
            if (operatorType > 0) {
                m_2.u(context, operatorType, "pref_optype")
            }
        }
        
        return operatorType
    }
}
