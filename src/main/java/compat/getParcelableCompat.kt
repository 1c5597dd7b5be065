/*
 * Reads a Parcelable from a Bundle with the typed getter where the platform has it (API 33+).
 */
@file:JvmName("BundleCompat")

package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        clazz.cast(bundle.getParcelable(key))
    }

@JvmName("getParcelableCompatExt")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    getParcelableCompat(this, key, clazz)
