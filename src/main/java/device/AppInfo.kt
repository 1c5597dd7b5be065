/*
 * Reads the app's own package metadata from PackageManager on demand and caches each value in a
 * public field, so only the first successful lookup queries the system. Each getter checks its
 * backing field, fills it from getPackageInfo or getApplicationInfo, logs any exception when
 * ImageLoader.debug is set, and falls back to a fixed default. Because the fields are public and
 * mutable, a value assigned from outside is returned instead of the looked-up one.
 */
package device

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.ui.common.ImageLoader
import app.util.AppUtils

class AppInfo(@JvmField val context: Context) {
    @JvmField
    var versionCode: Int? = null
    @JvmField
    var versionName: String? = null
    @JvmField
    var appName: String? = null
    @JvmField
    var signatureHash: String? = null
    
    val packageName: String
        get() = context.packageName

    /**
     * A failed lookup leaves versionCode null, so every later read queries PackageManager again
     * and returns -1 until one lookup succeeds.
     */
    val versionCodeInfo: Int
        get() {
            if (versionCode == null) {
                try {
                    val pkgInfo = context.packageManager.getPackageInfo(
                        context.packageName, 0
                    )
                    versionCode = pkgInfo.versionCode
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                }
            }
            return versionCode ?: -1
        }

    val appVersion: String
        get() {
            // The isEmpty test means a null or empty versionName is refetched on every read.
            if (TextUtils.isEmpty(versionName)) {
                try {
                    val pkgInfo = context.packageManager.getPackageInfo(
                        context.packageName, 0
                    )
                    versionName = pkgInfo.versionName
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                }
            }
            return versionName ?: "Unknown"
        }

    val appName2: String
        get() {
            if (TextUtils.isEmpty(appName)) {
                try {
                    val app = context.packageManager.getApplicationInfo(context.packageName, 0)
                    appName = context.packageManager.getApplicationLabel(app).toString()
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                }
            }
            return appName ?: ""
        }

    /**
     * Hashes only the first signing certificate with AppUtils.md5Hex. If the signatures array is
     * empty, index 0 throws and the generic catch absorbs it, which leaves the field null and
     * returns an empty string.
     */
    val signatureHash2: String
        get() {
            if (signatureHash == null) {
                try {
                    val pkgInfo = context.packageManager.getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES
                    )
                    val signatures = pkgInfo.signatures
                    if (signatures != null) {
                        val signature = signatures[0]
                        if (signature != null) {
                            signatureHash = AppUtils.md5Hex(signature.toByteArray())
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("eee", e.message, e)
                }
            }
            return signatureHash ?: ""
        }
}
