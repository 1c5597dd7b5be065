/*
 * Extension functions that read or write a whole text file in the app's private internal storage.
 * When the Context receiver is null they do nothing.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.utils

import android.content.Context
import java.io.InputStream

private fun convertStreamToString(inputStream: InputStream): String {
    return inputStream.bufferedReader().use { it.readText() }
}

/**
 * Returns null for a null Context. `use` closes the stream even if reading throws.
 */
fun Context?.readInternalFileAsString(filename: String): String? {
    return this?.openFileInput(filename)?.use { convertStreamToString(it) }
}

fun Context?.writeToInternal(filename: String, content: String) {
    // MODE_PRIVATE replaces any existing content. Both this and the reader use UTF-8, so text
    // round-trips unchanged.
    this?.openFileOutput(filename, Context.MODE_PRIVATE)?.use {
        it.write(content.toByteArray())
    }
}
