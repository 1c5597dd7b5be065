/*
 * dp to pixels (hands on to util.DimenUtils) and the size of the app's caches for the settings
 * screen.
 */
package app.util

import android.content.Context
import app.barcode.BarcodeWriter
import java.io.File

object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Number): Int = util.DimenUtils.dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Number): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Number): Int = dpToPx(dp)

    /** Bytes held in the internal and external cache folders. */
    @JvmStatic
    fun getCacheSize(context: Context): Long = sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir)

    @JvmStatic
    fun formatSize(size: Long): String = BarcodeWriter.formatSize(size)

    private fun sizeOf(file: File?): Long = file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
