/*
 * The typed Bundle.getParcelable of API 33+, kept apart so older devices never load it.
 */
package compat

import android.os.Bundle
import androidx.annotation.RequiresApi

@RequiresApi(34)
object BundleApi34 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getParcelable(bundle: Bundle, key: String?, clazz: Class<*>): Any? =
        bundle.getParcelable(key, clazz as Class<Any>)
}
