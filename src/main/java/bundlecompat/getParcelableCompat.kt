/*
 * Reads a Parcelable of the given type from a Bundle; the same as compat.getParcelableCompat.
 */
@file:JvmName("BundleCompatKt")

package bundlecompat

import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    compat.getParcelableCompat(this, key, T::class.java)
