/*
 * App helpers kept in this package under this name: the per-context tint resource cache, display
 * text, default preferences, undeliverable stream errors, and tinting a drawable from a TintInfo.
 */
package androidx.datastore.preferences.protobuf

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.view.View
import app.drawable.TintInfo
import app.drawable.TintResourceCache
import id.StringUtils
import io.reactivex.plugins.RxJavaPlugins

object q1_2 {

    /** The one TintResourceCache of this context, made on first use. */
    @JvmStatic
    fun g(context: Context): TintResourceCache =
        synchronized(TintResourceCache.instanceCache) {
            TintResourceCache.instanceCache.getOrPut(context) { TintResourceCache(context) }
        }

    @JvmStatic
    fun c(text: String?): String = StringUtils.convert(text)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun j(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** An error that can no longer go downstream. */
    @JvmStatic
    fun p(error: Throwable) = RxJavaPlugins.onError(error)

    /** Tints the drawable for the view's current state, or clears the tint when the info has none. */
    @JvmStatic
    fun u(view: View, drawable: Drawable, tint: TintInfo) {
        val list = if (tint.hasTintList) tint.tintList else null
        val mode = if (tint.hasTintMode) tint.tintMode else PorterDuff.Mode.SRC_IN
        if (list == null || mode == null) {
            drawable.clearColorFilter()
        } else {
            drawable.colorFilter = PorterDuffColorFilter(list.getColorForState(view.drawableState, list.defaultColor), mode)
        }
        drawable.invalidateSelf()
    }
}
