/*
 * Bundle.getParcelableCompat for callers in app.*: the typed read of compat.getParcelableCompat.
 */
@file:JvmName("AppBundleCompat")

package app.compat

import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    compat.getParcelableCompat(this, key, clazz)
